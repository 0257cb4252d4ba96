// Stand-in for the PriraTo/ROX reward server (ROX fission SDK's backend): the user's account, kept on this device in SharedPreferences.
package com.prirato.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.prirato.strategy.normal.bean.StudentTaskInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * One visitor account: balances per asset, the log of completed missions, withdrawals (kept as
 * pending: nothing is ever paid), the users this account invited and a key/value store. The rules
 * are the strategy's: which asset a mission pays, its once-a-day and once-only limits, and the
 * withdraw catalogue. Refusals carry the server's result codes.
 */
public final class PriraToAccount {

    private static final String COINS = "coins";
    private static final String DIAMOND = "Diamond";
    private static final String SUSHI = "ShouSI";
    private static final String[] ASSETS = {COINS, DIAMOND, SUSHI};

    /** Withdraw catalogue: id, asset, cost, reward, currency. Each may be withdrawn once a day. */
    private static final Object[][] WITHDRAW_TASKS = {
            {"dia01", DIAMOND, 7000, 0.1, "USD"},
            {"dia1", DIAMOND, 70000, 1, "USD"},
            {"dia5", DIAMOND, 350000, 5, "USD"},
            {"amazon100", SUSHI, 100, 1000, "JPY"},
    };

    private static PriraToAccount instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final SharedPreferences prefs;

    private PriraToAccount(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("prirato_account", Context.MODE_PRIVATE);
    }

    static synchronized void open(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PriraToAccount(context.getApplicationContext());
        }
    }

    /** A request the server turns down. */
    public static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Request<T> {
        T run(PriraToAccount account) throws Refused;
    }

    /** Runs the request on the account and answers on the main thread, as the server's replies do. */
    public static <T> void answer(final CommonCallback<T> callback, Request<T> request) {
        T result = null;
        int code = 0;
        String message = null;
        PriraToAccount account;
        synchronized (PriraToAccount.class) {
            account = instance;
        }
        if (account == null) {
            code = -1;
            message = "PriraTo is not initialised";
        } else {
            try {
                synchronized (account) {
                    result = request.run(account);
                }
            } catch (Refused e) {
                code = e.code;
                message = e.getMessage();
            }
        }
        if (callback == null) {
            return;
        }
        final T value = result;
        final int failCode = code;
        final String failMessage = message;
        mainHandler.post(() -> {
            if (failMessage == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailed(failCode, failMessage);
            }
        });
    }

    /** Signs the visitor in: the id is made once and kept; the country is the device's. */
    ROXUserInfo login() {
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).putLong("install_at", installTime()).commit();
        }
        return new ROXUserInfo(id, deviceCountry(), stringList("wallets"), prefs.getString("inviter_id", null),
                prefs.getLong("install_at", 0));
    }

    private long installTime() {
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            if (time > 0) {
                return time;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return System.currentTimeMillis();
    }

    private String deviceCountry() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    String privacy(String key) {
        return prefs.getString("privacy." + key, null);
    }

    private List<NormalAssetStock> stocks() {
        List<NormalAssetStock> list = new ArrayList<>();
        for (String asset : ASSETS) {
            list.add(new NormalAssetStock(asset, prefs.getLong("asset." + asset, 0)));
        }
        return list;
    }

    private static String assetOf(String missionId) {
        if (SUSHI.equals(missionId)) {
            return SUSHI;
        }
        for (String diamondMission : new String[]{"DimSignIn", "StepExCoins", "Wheel8Times", "Scratch10Times",
                "Tiger5Times", "floatingdia"}) {
            if (missionId.equals(diamondMission)) {
                return DIAMOND;
            }
        }
        return COINS;
    }

    /** Completions allowed a day; 0 for no daily limit. Suffixed ids (CheckInS1, CheckInDS1) count apart. */
    private static int dailyLimit(String missionId) {
        if (missionId.startsWith("CheckIn") || missionId.equals("DimSignIn") || missionId.equals("Wheel8Times")
                || missionId.equals("Scratch10Times") || missionId.equals("Tiger5Times") || missionId.equals("floatingdia")) {
            return 1;
        }
        return missionId.startsWith("floatingcoins") ? 3 : 0;
    }

    private static boolean onceOnly(String missionId) {
        return missionId.equals("NewUserGift") || missionId.startsWith("share");
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private int timesToday(String missionId) {
        return today().equals(prefs.getString("mission." + missionId + ".day", "")) ? prefs.getInt("mission." + missionId + ".today", 0) : 0;
    }

    /**
     * Credits the amount to the mission's asset, or debits it when negative. The invite missions
     * (share*) pay the inviter, whose account is not on this device: they are only logged.
     */
    public NormalMissionResult completeMission(String missionId, int amount) throws Refused {
        int times = prefs.getInt("mission." + missionId + ".times", 0);
        int today = timesToday(missionId);
        if (onceOnly(missionId) && times > 0) {
            throw new Refused(5407, missionId + " is done already");
        }
        if (dailyLimit(missionId) > 0 && today >= dailyLimit(missionId)) {
            throw new Refused(5405, missionId + " is done for today");
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (missionId.startsWith("share")) {
            if (TextUtils.isEmpty(prefs.getString("inviter_id", null))) {
                throw new Refused(5400, "no inviter");
            }
        } else {
            String asset = assetOf(missionId);
            long balance = prefs.getLong("asset." + asset, 0) + amount;
            if (balance < 0) {
                throw new Refused(5414, "not enough " + asset);
            }
            editor.putLong("asset." + asset, balance);
        }
        editor.putInt("mission." + missionId + ".times", times + 1)
                .putString("mission." + missionId + ".day", today())
                .putInt("mission." + missionId + ".today", today + 1)
                .putLong("mission." + missionId + ".at", System.currentTimeMillis())
                .commit();
        return new NormalMissionResult(amount, stocks());
    }

    public NormalMissionsProgress progress(List<String> missionIds) {
        List<NormalMissionsProgress.MissionProgress> list = new ArrayList<>();
        for (String id : missionIds) {
            list.add(new NormalMissionsProgress.MissionProgress(id, prefs.getInt("mission." + id + ".times", 0),
                    prefs.getLong("mission." + id + ".at", 0)));
        }
        return new NormalMissionsProgress(list);
    }

    /** The invite missions done by the users this account invited, the newest first. */
    public List<StudentTaskInfo.StudentTask> studentTasks() {
        List<StudentTaskInfo.StudentTask> list = new ArrayList<>();
        for (JSONObject o : records("students")) {
            list.add(0, new StudentTaskInfo.StudentTask(o.optLong("time"), o.optString("student"), o.optString("task"),
                    o.optDouble("amount")));
        }
        return list;
    }

    public List<NormalStrategyWithdrawTask> withdrawTasks() {
        List<NormalStrategyWithdrawTask> list = new ArrayList<>();
        for (Object[] t : WITHDRAW_TASKS) {
            int done = 0;
            for (JSONObject o : records("withdrawals")) {
                if (t[0].equals(o.optString("task")) && today().equals(o.optString("day"))) {
                    done++;
                }
            }
            list.add(new NormalStrategyWithdrawTask((String) t[0], (String) t[1], ((Number) t[2]).doubleValue(),
                    ((Number) t[3]).doubleValue(), (String) t[4], 1 - done));
        }
        return list;
    }

    /** Debits the task's cost and keeps the withdrawal as pending (status 0). */
    public NormalAssetStock withdraw(String taskId, String channel, String account) throws Refused {
        for (NormalStrategyWithdrawTask task : withdrawTasks()) {
            if (!task.getId().equals(taskId)) {
                continue;
            }
            if (task.getLeftCount() <= 0) {
                throw new Refused(5412, taskId + " is withdrawn for today");
            }
            long balance = prefs.getLong("asset." + task.getAssetName(), 0) - (long) task.getCostAssets();
            if (balance < 0) {
                throw new Refused(5414, "not enough " + task.getAssetName());
            }
            List<String> wallets = stringList("wallets");
            if (!wallets.contains(channel)) {
                wallets.add(channel);
            }
            try {
                JSONObject comment = new JSONObject().put("channel", channel).put("account", account);
                JSONObject record = new JSONObject().put("task", taskId).put("status", 0).put("comment", comment.toString())
                        .put("time", System.currentTimeMillis()).put("day", today());
                prefs.edit().putLong("asset." + task.getAssetName(), balance)
                        .putString("withdrawals", append("withdrawals", record))
                        .putString("wallets", new JSONArray(wallets).toString()).commit();
            } catch (JSONException e) {
                throw new Refused(5500, e.getMessage());
            }
            return new NormalAssetStock(task.getAssetName(), balance);
        }
        throw new Refused(5401, "no withdraw task " + taskId);
    }

    public NormalAssetsInfo assetsInfo() {
        List<NormalAssetsInfo.WithdrawRecord> list = new ArrayList<>();
        for (JSONObject o : records("withdrawals")) {
            list.add(new NormalAssetsInfo.WithdrawRecord(o.optString("task"), o.optInt("status"), o.optString("comment"),
                    o.optLong("time")));
        }
        return new NormalAssetsInfo(stocks(), list);
    }

    /** Users this account invited, since the time given. */
    public int inviterCount(long since) {
        List<String> students = new ArrayList<>();
        for (JSONObject o : records("students")) {
            if (o.optLong("time") >= since && !students.contains(o.optString("student"))) {
                students.add(o.optString("student"));
            }
        }
        return students.size();
    }

    /** The page where the visitor authorises the wallet (mode 0), or sees its withdrawals (mode 1). */
    String walletPage(int mode) {
        String body;
        if (mode == 0) {
            body = "<h3>Authorise the wallet for withdrawals?</h3>"
                    + "<button onclick=\"android.onWalletBound()\">Authorise</button> "
                    + "<button onclick=\"android.close()\">Cancel</button>";
        } else {
            body = "<h3>Wallet</h3><p>" + records("withdrawals").size() + " withdrawal(s) pending</p>"
                    + "<button onclick=\"android.close()\">Close</button>";
        }
        return "data:text/html;charset=utf-8," + android.net.Uri.encode("<html><body>" + body + "</body></html>");
    }

    private List<JSONObject> records(String key) {
        List<JSONObject> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    private String append(String key, JSONObject record) throws JSONException {
        return new JSONArray(prefs.getString(key, "[]")).put(record).toString();
    }

    private List<String> stringList(String key) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }
}
