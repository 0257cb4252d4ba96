/*
 * Receives the AegisInfoResponse of one device-info request.
 */
package aegis.model;

public interface AegisInfoCallback {
    void onResult(AegisInfoResponse response);
}
