package com.app.meta.sdk.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the offer wall's own screens.
 */
public class BaseActivity extends AppCompatActivity {
}
