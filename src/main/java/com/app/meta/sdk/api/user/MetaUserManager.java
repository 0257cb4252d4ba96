package com.app.meta.sdk.api.user;

import android.content.Context;
import android.text.TextUtils;

import app.user.MetaUserManager2;
import app.user.UserResponse;
import cache.CacheManager;

import com.app.meta.sdk.api.MetaSDK;
import com.google.gson.Gson;

/**
 * The registered offer-wall user. Registration goes through MetaUserManager2, which stores the
 * server's answer; getUser reads that stored answer back.
 */
public class MetaUserManager {

    private static final MetaUserManager instance = new MetaUserManager();

    private MetaUser user;

    private MetaUserManager() {
    }

    public static MetaUserManager getInstance() {
        return instance;
    }

    /**
     * The stored user, or null before a registration has succeeded. A user stored for another
     * partner user id than the one configured now does not count.
     */
    public synchronized MetaUser getUser(Context context) {
        if (context == null) {
            return user;
        }
        String partnerUserId = MetaSDK.getInstance().getInitConfig().getPartnerUserId();
        if (!TextUtils.isEmpty(partnerUserId)
                && !partnerUserId.equals(CacheManager.INSTANCE.getPartnerUserId(context))) {
            return null;
        }
        if (user == null) {
            String json = CacheManager.INSTANCE.getMetaUserResponse(context);
            if (!TextUtils.isEmpty(json)) {
                try {
                    UserResponse response = new Gson().fromJson(json, UserResponse.class);
                    MetaUser stored = response != null ? response.getData() : null;
                    if (stored != null && !TextUtils.isEmpty(stored.getUserId())) {
                        user = stored;
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    /**
     * The listener is called on the thread that delivers the server's answer.
     */
    public void registerUser(Context context, String partnerUserId, final RegisterUserListener listener) {
        MetaUserManager2.registerUser(context, partnerUserId, new MetaUserManager2.RegisterCallback() {
            @Override
            public void onFinish(UserResponse response) {
                MetaUser registered = response.isSuccess() ? response.getData() : null;
                if (registered != null && !TextUtils.isEmpty(registered.getUserId())) {
                    synchronized (MetaUserManager.this) {
                        user = registered;
                    }
                    if (listener != null) {
                        listener.onSuccess(registered);
                    }
                } else if (listener != null) {
                    listener.onFail(response.getCode(), response.getMessage());
                }
            }
        });
    }

    public interface RegisterUserListener {
        void onSuccess(MetaUser user);

        void onFail(int code, String message);
    }
}
