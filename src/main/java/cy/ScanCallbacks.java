package cy;

public class ScanCallbacks {

    /** Receives the result of a media scan. */
    public interface ScanListener {
        void onScanResult(ScanResult result);
    }
}
