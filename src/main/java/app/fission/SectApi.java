/*
 * Static request helpers that each fetch or submit one piece of sect data: a call queues a task,
 * builds a JSON body from the common base parameters plus its own fields, posts it to a URL on
 * FissionRequests' custom domain, and reports through a CommonCallback. Each response is read as
 * an envelope: an integer error code where zero means success, a data object handed to a bean's
 * fromJson, and a message forwarded on non-zero codes. Transport failures and parse or runtime
 * failures all reach the caller as onFailed with code -1. getChiefVerifyState is layered on
 * getSectInfo and turns its result into a small integer state. The class keeps no fields, so calls
 * share no state and need no order.
 */
package app.fission;

import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.ChiefInfo;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectRankingInfo;
import com.prirato.sect.bean.SectSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import bs.gz.UrlBuilder;

/**
 * Every public method returns void and delivers its outcome only through the listener it is given.
 * Apart from getChiefVerifyState, each one repeats the same body-building and envelope-parsing
 * steps, so a change to the envelope format has to be made in every method.
 */
public class SectApi {

    static {
        // Runs once, when the class is first initialized, before any request method can execute;
        // the returned value is discarded.
        StringFog.decrypt("");
    }

    /**
     * Asks for one page of apprentices. pageSize is always sent, startSeek only when it is zero or
     * more, and sort only when it is above zero. For example, getApprenticeList(20, -1, 0, cb)
     * sends the base parameters, the user id and "20", and nothing for seek or sort.
     * getApprenticeList(20, 0, 2, cb) sends all three, because a seek of 0 passes the >= 0 test.
     */
    public static void getApprenticeList(final int pageSize, final int startSeek, final int sort, final CommonCallback<ApprenticeList> listener) {
        // The request work is wrapped in a Runnable and handed to ThreadManager. This method does
        // not wait for it.
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // The domain is read when the task runs, not when the method is called, so a
                // domain change made in between is picked up.
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                // The base parameters go in first, so any later put with the same key replaces the
                // base value in the map.
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                // pageSize and the other paging values are sent as strings, so 20 becomes "20",
                // not the JSON number 20.
                params.put(StringFog.decrypt(""), pageSize + "");
                if (startSeek >= 0) {
                    params.put(StringFog.decrypt(""), startSeek + "");
                }
                if (sort > 0) {
                    params.put(StringFog.decrypt(""), sort + "");
                }
                try {
                    // The map is copied into a JSONObject key by key. org.json's putOpt skips any
                    // pair whose key or value is null, so a null user id is left out of the body
                    // instead of failing the call.
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    // Exactly one of the two listener methods below is expected to fire. Each of
                    // them forwards into this method's listener.
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            // Transport-level failures use code -1, and the status code becomes
                            // the message text. For example, a status of 500 ends as onFailed(-1,
                            // "500").
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                // A body that is not valid JSON throws here and is reported
                                // through the catch below.
                                JSONObject jsonObject = new JSONObject(response);
                                // optInt yields 0 when the key is missing or not numeric, so an
                                // envelope with no error code at all is treated as success.
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    // optJSONObject gives null both when the data key is absent
                                    // and when it holds a non-object value, and both cases take
                                    // the else branch.
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    if (dataObj != null) {
                                        // Whatever ApprenticeList.fromJson returns is passed
                                        // straight to onSuccess, including null.
                                        ApprenticeList apprenticeList = ApprenticeList.fromJson(dataObj.toString());
                                        listener.onSuccess(apprenticeList);
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    // A missing message key gives an empty message, but the
                                    // server's non-zero code is still passed through unchanged.
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Covers failures while copying the body or while starting the post, for
                    // example a non-finite number value that putOpt rejects. These are reported as
                    // code -1, logged, and the stack trace printed.
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches a Contribution for the current user. The type argument is stored as a boxed int, so
     * unlike the paging values in getApprenticeList it goes into the body as a JSON number, not a
     * string.
     */
    public static void getContribution(final int type, final CommonCallback<Contribution> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                // type is always sent, with no range check, so 0 and negative values are posted as
                // given.
                params.put(StringFog.decrypt(""), type);
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    if (dataObj != null) {
                                        // A null from Contribution.fromJson is reported as a
                                        // failure here, so onSuccess only ever receives a non-null
                                        // Contribution.
                                        Contribution contribution = Contribution.fromJson(dataObj.toString());
                                        if (contribution != null) {
                                            listener.onSuccess(contribution);
                                        } else {
                                            listener.onFailed(-1, StringFog.decrypt(""));
                                        }
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches a single apprentice count. uid is added only when it is above zero, so 0 or a
     * negative value asks about the default user. flag matters only when it equals 1, and then the
     * constant 1 is sent; flag 0 or 2 adds nothing to the body.
     */
    public static void getApprenticeCount(final long uid, final int flag, final CommonCallback<Integer> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                if (uid > 0) {
                    // uid is stored as a long, so it is serialized as a JSON number.
                    params.put(StringFog.decrypt(""), uid);
                }
                if (flag == 1) {
                    params.put(StringFog.decrypt(""), 1);
                }
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    if (dataObj != null) {
                                        // optInt gives 0 when the count key is missing or
                                        // non-numeric, so such a response is delivered as a
                                        // successful count of 0, not as a failure.
                                        int totalCount = dataObj.optInt(StringFog.decrypt(""));
                                        listener.onSuccess(totalCount);
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current user's SectInfo. This is also the data source for getChiefVerifyState,
     * so changes to how it reports success or failure change that method's result.
     */
    public static void getSectInfo(final CommonCallback<SectInfo> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                // Apart from the base parameters, the user id is the only field in the body.
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    // There is no null check on the data object in this method. If
                                    // the data key is missing, toString on null throws
                                    // NullPointerException, and the catch below reports it as code
                                    // -1 instead of through a separate branch.
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    SectInfo sectInfo = SectInfo.fromJson(dataObj.toString());
                                    if (sectInfo != null) {
                                        // sectInfo is non-null on this path, which
                                        // getChiefVerifyState relies on only loosely since it
                                        // checks again.
                                        listener.onSuccess(sectInfo);
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches ApprenticeInfo for the given masterUid. A null masterUid sits in the HashMap but is
     * dropped by putOpt, so the request goes out without that field.
     */
    public static void getApprenticeInfo(final String masterUid, final CommonCallback<ApprenticeInfo> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                // masterUid is sent as the caller's string exactly, with no empty check, unlike
                // getContributionByUid.
                params.put(StringFog.decrypt(""), masterUid);
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    if (dataObj != null) {
                                        ApprenticeInfo apprenticeInfo = ApprenticeInfo.fromJson(dataObj.toString());
                                        // Both a missing data object and a null bean end in
                                        // onFailed(-1, ...), so onSuccess always receives a
                                        // non-null ApprenticeInfo.
                                        if (apprenticeInfo != null) {
                                            listener.onSuccess(apprenticeInfo);
                                        } else {
                                            listener.onFailed(-1, StringFog.decrypt(""));
                                        }
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns the current SectInfo into 0, 1 or 2. It gives 0 when there is no chief info or the
     * master uid is empty or matches a fixed marker string. It gives 2 when a master uid is
     * present and verified, and 1 when one is present but not verified. For example, a chief whose
     * master uid is "123" with isHasVerified false yields 1.
     */
    public static void getChiefVerifyState(final CommonCallback<Integer> listener) {
        // The network work runs inside getSectInfo, so this listener is called from getSectInfo's
        // response callbacks.
        getSectInfo(new CommonCallback<SectInfo>() {
            @Override
            public void onSuccess(SectInfo sectInfo) {
                int verifyState;
                // getSectInfo only passes non-null values to onSuccess, but the check keeps this
                // mapping from throwing if that ever changes.
                if (sectInfo != null) {
                    ChiefInfo chiefInfo = sectInfo.getChiefInfo();
                    if (chiefInfo != null) {
                        String masterUid = chiefInfo.getMasterUid();
                        // TextUtils.isEmpty also covers null, and the || short-circuits, so equals
                        // is never called on a null uid.
                        if (TextUtils.isEmpty(masterUid) || masterUid.equals(StringFog.decrypt(""))) {
                            verifyState = 0;
                        } else {
                            if (chiefInfo.isHasVerified()) {
                                verifyState = 2;
                            } else {
                                verifyState = 1;
                            }
                        }
                    } else {
                        verifyState = 0;
                    }
                } else {
                    verifyState = 0;
                }
                // Each branch above assigns verifyState exactly once before it is delivered here.
                listener.onSuccess(verifyState);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure from getSectInfo, whether network, server code or parse, collapses
                // to state 0 through onSuccess. Callers of this method therefore never see
                // onFailed.
                listener.onSuccess(0);
            }
        });
    }

    /**
     * @param uid sent only when not empty
     */
    public static void getContributionByUid(final String uid, final CommonCallback<Contribution> listener) {
        // Same request and parsing path as getContribution, but without the type field. It can
        // instead name another user by uid.
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                // TextUtils.isEmpty is true for both null and a zero-length string, so neither one
                // adds the uid field.
                if (!TextUtils.isEmpty(uid)) {
                    params.put(StringFog.decrypt(""), uid);
                }
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    if (dataObj != null) {
                                        // A null from fromJson is turned into a failure, so the
                                        // listener's onSuccess always gets a non-null
                                        // Contribution.
                                        Contribution contribution = Contribution.fromJson(dataObj.toString());
                                        if (contribution != null) {
                                            listener.onSuccess(contribution);
                                        } else {
                                            listener.onFailed(-1, StringFog.decrypt(""));
                                        }
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches SectSettings using only the base parameters. No user id is added, so the request is
     * the same for every user apart from what the base parameters carry.
     */
    public static void getSectSettings(final CommonCallback<SectSettings> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    // As in getSectInfo, the data object is used without a null
                                    // check. A response with no data object fails through the
                                    // NullPointerException caught below and is reported as code
                                    // -1.
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    SectSettings sectSettings = SectSettings.fromJson(dataObj.toString());
                                    // Only a non-null SectSettings reaches onSuccess.
                                    if (sectSettings != null) {
                                        listener.onSuccess(sectSettings);
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits invitationCode for the current user. A null code is dropped by putOpt, and an empty
     * one is sent as given.
     */
    public static void verifyUserSect(final String invitationCode, final CommonCallback<Boolean> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                // invitationCode is the only call-specific value besides the user id. Its format
                // is checked by the server, not here.
                params.put(StringFog.decrypt(""), invitationCode);
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                // Success depends only on the error code; any data object in the
                                // response is ignored.
                                if (errorCode == 0) {
                                    // The result is always true. A rejected code arrives as
                                    // onFailed with the server's code and message, never as
                                    // onSuccess(false).
                                    listener.onSuccess(true);
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the sect ranking list using only the base parameters. The list keeps the order of
     * the items array in the response.
     */
    public static void getSectRanking(final CommonCallback<List<SectRankingInfo>> listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                String url = UrlBuilder.buildUrl("", new StringBuilder().append(FissionRequests.getCustomDomain()));
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                try {
                    JSONObject postData = new JSONObject();
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        postData.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), postData.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int statusCode) {
                            listener.onFailed(-1, String.valueOf(statusCode));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int errorCode = jsonObject.optInt(StringFog.decrypt(""));
                                if (errorCode == 0) {
                                    JSONObject dataObj = jsonObject.optJSONObject(StringFog.decrypt(""));
                                    if (dataObj != null) {
                                        // A data object without the items array, or with a
                                        // non-array value there, is reported as a failure, not as
                                        // an empty list.
                                        JSONArray itemsArray = dataObj.optJSONArray(StringFog.decrypt(""));
                                        if (itemsArray != null) {
                                            // An items array of length 0 still succeeds and
                                            // delivers an empty list.
                                            List<SectRankingInfo> infoList = new ArrayList<>();
                                            int length = itemsArray.length();
                                            for (int i = 0; i < length; i++) {
                                                // getJSONObject throws if any element is not an
                                                // object. The whole call then fails through the
                                                // catch below, and no partial list is delivered.
                                                JSONObject itemObj = itemsArray.getJSONObject(i);
                                                // Each fromJson result is added as returned, so the
                                                // list can contain null entries if fromJson returns
                                                // null for an item.
                                                infoList.add(SectRankingInfo.fromJson(itemObj.toString()));
                                            }
                                            // The list is built fresh on every call, so the
                                            // listener may keep or modify it.
                                            listener.onSuccess(infoList);
                                        } else {
                                            listener.onFailed(-1, StringFog.decrypt(""));
                                        }
                                    } else {
                                        listener.onFailed(-1, StringFog.decrypt(""));
                                    }
                                } else {
                                    String message = jsonObject.optString(StringFog.decrypt(""));
                                    listener.onFailed(errorCode, message);
                                }
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                                listener.onFailed(-1, StringFog.decrypt(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures while building or starting the post are reported as code -1 and
                    // also logged, the same as in the other request methods.
                    listener.onFailed(-1, StringFog.decrypt(""));
                    Log.e(StringFog.decrypt(""), StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

}
