/*
 * Declares the one entry point that performs member injection on VoteFragment instances.
 */
package org.fensatro.app.features.main.matchcentre.vote;

public interface VoteFragment_GeneratedInjector {
  void injectVoteFragment(VoteFragment voteFragment);
}
