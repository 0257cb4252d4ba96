package com.dorbetec.main;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app under Robolectric from its manifest's Application
 * and launcher Activity, then acts as the user, one step after another, from -Dsteps, separated
 * by ';':
 *   click:ID_NAME_OR_TEXT   type:ID_NAME=TEXT   drag:ID_NAME=DY   drag:ID_NAME=X,Y X,Y ...   back
 *   wait:MILLIS   link:URI   sensor:TOTAL_STEPS   broadcast:ACTION[=DATA]   notification:TEXT
 * After the start and after each step it prints the resumed Activity with its visible views, the
 * toasts shown and notifications posted since the step before, and saves a PNG of the windows to
 * target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        AppHost host = new AppHost();
        host.addStepSensor();
        host.open();
        show(host, 0, "start");
        host.settle();
        show(host, 0, "the start settled");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            n++;
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "click": host.click(arg); break;
                case "type": {
                    int eq = arg.indexOf('=');
                    host.type(arg.substring(0, eq), arg.substring(eq + 1));
                    break;
                }
                case "drag": {
                    int eq = arg.indexOf('=');
                    if (arg.contains(",")) {
                        host.dragPath(arg.substring(0, eq), arg.substring(eq + 1));
                    } else {
                        host.drag(arg.substring(0, eq), Integer.parseInt(arg.substring(eq + 1)));
                    }
                    break;
                }
                case "back": host.back(); break;
                case "wait": host.idle(Long.parseLong(arg)); break;
                case "link": host.openLink(arg); break;
                case "sensor": host.sensor(Float.parseFloat(arg)); break;
                case "broadcast": {
                    int eq = arg.indexOf('=');
                    host.broadcast(eq < 0 ? arg : arg.substring(0, eq), eq < 0 ? null : arg.substring(eq + 1));
                    break;
                }
                case "notification": host.tapNotification(arg); break;
                default: throw new IllegalArgumentException("unknown step '" + step + "'");
            }
            show(host, n, step);
        }
    }

    private static void show(AppHost host, int n, String step) throws Exception {
        Activity a = host.current();
        System.out.println("==== " + n + ": " + step);
        System.out.print(host.describe());
        System.out.print(host.messages());
        File png = host.screenshot(new File(String.format("target/screens/%02d%s.png", n,
                step.startsWith("the start") ? "b" : "")));
        if (png != null) {
            System.out.println("screenshot: " + png.getPath());
        }
    }
}
