/*
 * Halves an Int, truncating toward zero: 7 gives 3, -7 gives -3.
 */
package app.home.screen

private object IntHalver : (Int) -> Int {
    override fun invoke(x: Int): Int = x / 2
}
