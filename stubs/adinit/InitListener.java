// Stand-in for the ad SDK: no ad service is reached here.
package adinit;

public interface InitListener {
    void onComplete(InitStatus status);
}
