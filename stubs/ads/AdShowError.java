// Stand-in for the ad SDK: the error of an ad that failed to show.
package ads;

public class AdShowError {
}
