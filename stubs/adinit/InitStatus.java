// Stand-in for the ad SDK: the status that initialisation reports.
package adinit;

public class InitStatus {
}
