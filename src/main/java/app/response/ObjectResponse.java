/*
 * Response envelope with an untyped Object payload; create returns an empty instance.
 */
package app.response;

public class ObjectResponse extends BaseResponse<Object> {

    public static ObjectResponse create() {
        return new ObjectResponse();
    }

}
