/*
 * Response envelope holding a MetaUser; create supplies the empty instance used for failures built
 * locally.
 */
package app.user;

import app.response.BaseResponse;

import com.app.meta.sdk.api.user.MetaUser;

public class UserResponse extends BaseResponse<MetaUser> {

    public static UserResponse create() {
        return new UserResponse();
    }

}
