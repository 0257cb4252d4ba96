/*
 * Checks that the router under Robolectric maps route paths and service interfaces to the expected
 * classes. Each test asks the ServiceLocator singleton for a postcard or a service. The
 * destination helper fills in a postcard through ARouter's LogisticsCenter, so a route's target
 * class can be read without navigating. Other tests navigate for real, which creates the fragment
 * or provider object the route names. The last test checks that a path with no class behind it
 * yields null.
 */
package com.dorbetec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.router.ServiceLocator;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.dorbetec.baselib.router.service.IAppService;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.main.activity.HomeAct;
import com.dorbetec.main.activity.WelcomeAct;
import com.dorbetec.main.manager.AppService;
import com.dorbetec.reward.arouter.CoinModuleService;
import com.dorbetec.step.arouter.RunModuleService;
import com.dorbetec.step.fragment.OuterLSRunFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router the start rests on: route paths and services resolve to the classes the code means. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private static Class<?> destination(String path) {
        // Builds a postcard that holds only the path; LogisticsCenter.completion then fills in the
        // route metadata that getDestination reads, so the helper returns the mapped class without
        // creating it.
        Postcard postcard = ServiceLocator.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    @Test
    public void routePathsResolveToTheirScreens() {
        assertEquals(WelcomeAct.class, destination("/app/SplashActivity"));
        assertEquals(HomeAct.class, destination("/app/MainActivity"));
        assertEquals(OuterLSRunFragment.class, destination("/step/LockscreenStepFragment"));
        // Checking the class and navigating are separate steps: navigating a fragment route
        // returns a new fragment instance and starts no screen.
        assertTrue(ServiceLocator.getInstance().build("/step/LockscreenStepFragment").navigation()
                instanceof OuterLSRunFragment);
    }

    @Test
    public void servicesResolveToTheirProviders() {
        // Both getService and get are exercised, and each must return the module's own provider
        // class, not just any object of the interface type.
        assertTrue(ServiceLocator.getInstance().getService(IRunService.class) instanceof RunModuleService);
        assertTrue(ServiceLocator.getInstance().get(ICoinService.class) instanceof CoinModuleService);
        assertTrue(ServiceLocator.getInstance().getService(IAppService.class) instanceof AppService);
    }

    @Test
    public void theStepModuleApplicationIsAProviderRoute() {
        // A provider route: navigation returns the provider object itself, here the step module's
        // application class.
        assertTrue(ServiceLocator.getInstance().build("/step/StepApplication").navigation()
                instanceof com.dorbetec.step.RunApplication);
    }

    @Test
    public void aPathWithoutAClassNavigatesToNothing() {
        // The path builds a postcard but resolves to no class, so navigation gives null instead of
        // an object.
        assertNull(ServiceLocator.getInstance().build("/earnmoney/EarnApplication").navigation());
    }
}
