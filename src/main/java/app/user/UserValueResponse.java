/*
 * Response envelope whose data payload is a MetaUserValue, filled from the server reply.
 */
package app.user;

import app.response.BaseResponse;

import com.app.meta.sdk.api.user.MetaUserValue;

public class UserValueResponse extends BaseResponse<MetaUserValue> {
}
