package network;

/**
 * What an HttpClient request reports, on the main thread: onStart, then onSuccess or onFailure,
 * then onFinish.
 */
public class ResponseCallback {

    public void onStart() {
    }

    public void onSuccess(String response) {
    }

    /**
     * response is the body the server sent with an error status, or null.
     */
    public void onFailure(Throwable e, String response) {
    }

    public void onFinish() {
    }
}
