package app.graphics

/** A render pass queued for the GL thread; the app's tasks implement it as a type only. */
interface RenderTask
