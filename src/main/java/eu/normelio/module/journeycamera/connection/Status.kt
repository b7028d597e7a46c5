/*
 * Holds the last status code and text, and passes each set call straight to the optional listener
 * on the caller's thread.
 */
package eu.normelio.module.journeycamera.connection

class Status
    (errCode: Int = 0, msg: String = "")
{
    var errCode = errCode
    var text = msg

    var listener: ChangeListener? = null

    interface ChangeListener {
        fun onChange(errCode: Int, msg: String)
    }

    fun set(errCode: Int, msg: String) {
        this.errCode = errCode
        this.text = msg
        listener?.onChange(errCode, msg)
    }
}
