/*
 * Displays its layout on creation and forwards every touch to Tracker before standard dispatch.
 * Four static sayHello methods each print Hello and ignore args.
 */
package com.lorsalin.run.d3;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.main.R;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swapping the layout resource here changes only the screen shown; nothing else in this
        // class reads views from it.
        setContentView(R.layout.luckyfun_com_lorsalin_run_d3_activity_b1);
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

}
