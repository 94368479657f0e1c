package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile;

/**
 * Root interface for all card profiles to be used with the simulator.
 */
public interface CardProfile {

}
