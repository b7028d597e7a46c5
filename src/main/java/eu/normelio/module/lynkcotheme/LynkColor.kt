/*
 * Names the theme's palette, pairing each constant with a color resource id from R.color rather
 * than a resolved ARGB value. Callers must resolve the id through the resources before using it as
 * a color.
 */
package eu.normelio.module.lynkcotheme

enum class LynkColor(val color: Int) {
  TURQUOISE(R.color.turquoise),
  PINK(R.color.pink),
  GREEN(R.color.green),
  PURPLE(R.color.purple),
  URBAN_JUNGLE_GREEN(R.color.urban_jungle_green),
  PLUM(R.color.plum),
  WHITE(R.color.white),
  LIGHT_GREY(R.color.light_grey),
  MEDIUM_GREY(R.color.medium_grey),
  DARK_GREY(R.color.dark_grey),
  BACKGROUND_DARK(R.color.background_dark),
  BACKGROUND_ALMOST_BLACK(R.color.background_almost_black),
  BLACK(R.color.black),
  APP_GREY(R.color.app_grey),
  LINES_GREY(R.color.lines_grey),
  ERROR(R.color.error),
  WARNING(R.color.warning),
  BLUE(R.color.blue),
  BACKGROUND_NOTIFICATION_ERROR(R.color.notification_error)
}
