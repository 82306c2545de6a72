package constants;

public final class AppConstants {
    public static final String text = "";

    private AppConstants() {
    }
}
