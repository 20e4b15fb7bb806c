// Stand-in for the ad SDK's helper: the ad settings, with nothing to set here.
package adhelper;

public class AdSettings {
}
