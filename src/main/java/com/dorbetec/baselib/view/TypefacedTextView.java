/*
 * Text view that reads one string attribute naming a font file under assets, loads it with
 * Typeface.createFromAsset and applies it. Any failure while reading or loading is swallowed,
 * which leaves the inherited typeface in place.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorbetec.baselib.R;

/**
 * 自定义字体的textview 字体路径 R.attr.typeface
 */
public class TypefacedTextView extends AppCompatTextView {

    public TypefacedTextView(Context context) {
        super(context);
        // Passing null returns at once, so this constructor keeps the default typeface.
        setTypefaceInAssets(null);
    }

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypefaceByAffrs(context, attrs);
    }

    public TypefacedTextView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypefaceByAffrs(context, attrs);
    }

    private void setCustomTypefaceByAffrs(Context context, AttributeSet attrs) {
        try {
            // mAttr holds a single attribute, which is why the name is read at index 0; a missing
            // attribute yields null and nothing is loaded.
            TypedArray a = context.obtainStyledAttributes(attrs, mAttr);
            String tpfName = a.getString(0);
            setTypefaceInAssets(tpfName);
            a.recycle();
        } catch (Exception e) {

        }
    }

    private void setTypefaceInAssets(String assetsname) {
        // Empty or null names skip loading, because createFromAsset needs a real asset path.
        if (TextUtils.isEmpty(assetsname)) {
            return;
        }

        try {
            Typeface typeface = Typeface.createFromAsset(
                    getContext().getAssets(), assetsname);
            setTypeface(typeface);
        } catch (Exception e) {

        }
    }

    private static final int[] mAttr = new int[]{R.attr.typeface};
}
