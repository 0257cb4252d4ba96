package com.app.meta.sdk.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the offer wall's tab fragments.
 */
public class BaseFragment extends Fragment {
}
