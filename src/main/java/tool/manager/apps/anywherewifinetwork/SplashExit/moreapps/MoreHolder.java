package tool.manager.apps.anywherewifinetwork.SplashExit.moreapps;

/**
 * One promoted app: its name, its store link and its logo's address.
 */
public class MoreHolder {
    /**
     * Package-private: code outside this package cannot read these.
     */
    final String name;
    final String link;
    final String logo;

    public MoreHolder(String name, String link, String logo) {
        this.name = name;
        this.link = link;
        this.logo = logo;
    }
}
