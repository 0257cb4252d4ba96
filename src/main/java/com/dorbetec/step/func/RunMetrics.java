/*
 * Static helpers that turn height, weight and step counts into stride, distance and energy values,
 * and format numbers for display. Distances move between methods in centimetres: a stride times a
 * step count gives centimetres, which cmToKm turns into kilometres.
 */
package com.dorbetec.step.func;

import java.math.BigDecimal;

public class RunMetrics {
  public static float calcStride(float height) {
    return height * 0.415f;
  }

  /**
   * Divides by 100, then by 1000; for example, 150000 cm becomes 1.5 km.
   */
  public static float cmToKm(float value) {
    return value / 100 / 1000;
  }

  public static float secondsToMinutes(float value) {
    return value / 60;
  }

  // weight * distance in km * 1.036
  public static float calcKcal(float weight, float steps, float stride) {
    // With weight 60, 1000 steps and stride 70, this is 70000 cm = 0.7 km, then 60 × 0.7 × 1.036 =
    // 43.512.
    return weight * cmToKm(steps * stride) * 1.036f;
  }

  public static float roundToTwoDecimals(float d) {
    if (Float.isNaN(d))
      return 0;
    // An infinite input makes this constructor throw NumberFormatException; only NaN is turned
    // into 0 above.
    BigDecimal bd = new BigDecimal(d);
    BigDecimal result = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
    return result.floatValue();
  }

  public static String formatDuration(float seconds) {
    // 45.2 rounds up to "46s"; 125 gives "2m 5s"; 3661 gives "1h 1m"; 90000 gives "1d 1h"; values
    // at or below zero also use this branch.
    if (seconds <= 60) {
      return ((int) Math.ceil(seconds)) + "s";
    } else if (seconds <= 60 * 60) {
      int minutes = (int) Math.floor(seconds / 60);
      int remainingSeconds = (int) Math.floor(seconds % 60);
      return minutes + "m " + remainingSeconds + "s";
    } else if (seconds <= 60 * 60 * 24) {
      int hours = (int) Math.floor(seconds / (60 * 60));
      int remainingMinutes = (int) Math.floor((seconds % (60 * 60)) / 60);
      return hours + "h " + remainingMinutes + "m";
    } else {
      int days = (int) Math.floor(seconds / (60 * 60 * 24));
      int remainingHours = (int) Math.floor((seconds % (60 * 60 * 24)) / (60 * 60));
      return days + "d " + remainingHours + "h";
    }
  }
}
