/*
 * Displays a single layout-backed screen and passes each touch to Tracker before the framework's
 * own dispatch. The five static sayHello methods are independent of the activity; each prints
 * Hello and ignores args, so null is accepted.
 */
package com.lorsalin.run.a0;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.main.R;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckyfun_com_lorsalin_run_a0_activity_a0);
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracker is called first and its result is ignored, so the return value reflects normal
        // dispatch only.
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

}
