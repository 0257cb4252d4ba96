package app.router;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.dorbetec.baselib.router.service.IAppService;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one way to the router (ARouter): module routes by path and module services by
 * interface.
 * <p>
 * No class in the app carries ARouter's @Route, so there are no generated route tables; the
 * routes and services the modules use are registered here at init. Their classes are named, not
 * linked, so a module left out of a build only leaves its routes unresolved: navigation to them
 * returns null.
 */
public final class ServiceLocator {

    private static final String TAG = "ServiceLocator";

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /** Route path of each module service, by the interface callers ask for. */
    private static final Map<Class<?>, String> SERVICE_PATHS = new HashMap<>();

    static {
        SERVICE_PATHS.put(IRunService.class, "/step/RunModuleService");
        SERVICE_PATHS.put(ICoinService.class, "/earnmoney/CoinModuleService");
        SERVICE_PATHS.put(IAppService.class, "/app/AppService");
    }

    private static final RouteGroup APP_GROUP = new RouteGroup("app")
            .add(RouteType.ACTIVITY, "/app/SplashActivity", "com.dorbetec.main.activity.WelcomeAct")
            .add(RouteType.ACTIVITY, "/app/MainActivity", "com.dorbetec.main.activity.HomeAct")
            .add(RouteType.ACTIVITY, "/app/KittyAct", "com.dorbetec.main.activity.KittyAct")
            .add(RouteType.PROVIDER, "/app/AppService", "com.dorbetec.main.manager.AppService");

    private static final RouteGroup STEP_GROUP = new RouteGroup("step")
            .add(RouteType.PROVIDER, "/step/StepApplication", "com.dorbetec.step.RunApplication")
            .add(RouteType.FRAGMENT, "/step/LockscreenStepFragment", "com.dorbetec.step.fragment.OuterLSRunFragment")
            .add(RouteType.PROVIDER, "/step/RunModuleService", "com.dorbetec.step.arouter.RunModuleService");

    private static final RouteGroup EARN_GROUP = new RouteGroup("earnmoney")
            .add(RouteType.FRAGMENT, "/earnmoney/LockscreenTopEarnFragment", "com.dorbetec.reward.fragment.OuterLSCoinTopFragment")
            .add(RouteType.FRAGMENT, "/earnmoney/LockscreenEarnFragment", "com.dorbetec.reward.fragment.OuterLSCoinFragment")
            .add(RouteType.ACTIVITY, "/earnmoney/DailyTurntableActivity", "com.dorbetec.reward.activity.ZhuanPanAct")
            .add(RouteType.ACTIVITY, "/earnmoney/ScratchCardActivity", "com.dorbetec.reward.activity.GuaKaActivity")
            .add(RouteType.ACTIVITY, "/earnmoney/TigerMachineActivity", "com.dorbetec.reward.tigermachine.activity.LHJActivity")
            .add(RouteType.ACTIVITY, "/earnmoney/OutRedPacketAwardAct", "com.dorbetec.reward.activity.OutRedPacketAwardAct")
            .add(RouteType.PROVIDER, "/earnmoney/CoinModuleService", "com.dorbetec.reward.arouter.CoinModuleService");

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the router and registers the app's routes. ARouter finds route tables by scanning the
     * app's dex files; where it finds none (no dex, as on a JVM test runner), its own group with
     * the interceptor and autowired services would be missing too, so that group is added first,
     * before init starts those services.
     */
    public static void init(Application application) {
        if (DebugLog.enabled) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            Log.w(TAG, "ARouter's own routes not added: " + e);
        }
        try {
            ARouter.init(application);
        } catch (RuntimeException e) {
            Log.e(TAG, "ARouter init failed", e);
            return;
        }
        ARouter router = ARouter.getInstance();
        router.addRouteGroup(APP_GROUP);
        router.addRouteGroup(STEP_GROUP);
        router.addRouteGroup(EARN_GROUP);
    }

    /** A postcard for the route at this path; navigation() opens it or returns its instance. */
    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard route(String path) {
        return build(path);
    }

    /** The service that implements this interface, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<? extends T> service) {
        T found = ARouter.getInstance().navigation(service);
        if (found == null) {
            String path = SERVICE_PATHS.get(service);
            if (path != null) {
                found = (T) build(path).navigation();
            }
        }
        return found;
    }

    public <T> T get(Class<? extends T> service) {
        return getService(service);
    }

    /** Fills the target's @Autowired fields from its intent extras. */
    public void register(Object target) {
        ARouter.getInstance().inject(target);
    }

    /**
     * One route group (paths sharing their first segment). A destination class that is not in the
     * build is left out, with a log line.
     */
    private static final class RouteGroup implements IRouteGroup {
        private final String group;
        private final Map<String, String[]> entries = new java.util.LinkedHashMap<>();

        RouteGroup(String group) {
            this.group = group;
        }

        RouteGroup add(RouteType type, String path, String className) {
            entries.put(path, new String[]{type.name(), className});
            return this;
        }

        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            for (Map.Entry<String, String[]> entry : entries.entrySet()) {
                String path = entry.getKey();
                String className = entry.getValue()[1];
                try {
                    Class<?> destination = Class.forName(className, false, ServiceLocator.class.getClassLoader());
                    atlas.put(path, RouteMeta.build(RouteType.valueOf(entry.getValue()[0]), destination,
                            path, group, null, -1, Integer.MIN_VALUE));
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "route " + path + " left out: " + className + " is not in the build");
                }
            }
        }
    }
}
