package app.workflow

/** Hands out a value of [T] on every [get], as the workflow's injection graph binds it. */
interface ApiProvider<T> : javax.inject.Provider<T>
