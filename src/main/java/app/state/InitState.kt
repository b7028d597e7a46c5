package app.state

/** How far the SDK's initialisation with one set of InitParams has got; 0 is not started. */
internal class InitState(val step: Int)
