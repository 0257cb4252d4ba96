/*
 * Shows a single layout on creation and sends every touch to Tracker before normal dispatch. The
 * six static sayHello methods print Hello to standard output, ignore args, and need no instance.
 */
package com.lorsalin.run.e4;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.main.R;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate receives the saved-state Bundle, which is null on a first launch; Android
        // throws if this call is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckyfun_com_lorsalin_run_e4_activity_b1);
    }

    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

}
