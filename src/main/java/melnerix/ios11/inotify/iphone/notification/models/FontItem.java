package melnerix.ios11.inotify.iphone.notification.models;

/**
 * One font file of assets/fonts. The status bar loads a font as "fonts/" + its saved name, so the
 * name of a font is its file name.
 */
public class FontItem {
    private final String fileName;

    public FontItem(String fileName) {
        this.fileName = fileName;
    }

    public String getFontName() {
        return fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
