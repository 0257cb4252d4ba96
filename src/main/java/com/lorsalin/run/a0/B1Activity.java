/*
 * Inflates its own layout on creation and forwards every touch to Tracker before normal dispatch.
 * Its four static sayHello methods each print Hello and never read args.
 */
package com.lorsalin.run.a0;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.main.R;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView; Android throws at launch if an override
        // skips this call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckyfun_com_lorsalin_run_a0_activity_b1);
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
