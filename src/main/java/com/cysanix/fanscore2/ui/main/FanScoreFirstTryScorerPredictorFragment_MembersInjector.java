/*
 * Fills the predictorRepository field of a FanScoreFirstTryScorerPredictorFragment. create wraps a
 * Provider<PredictorRepository> in this injector, and injectMembers then resolves that Provider
 * and delegates to the static injectPredictorRepository for the actual assignment. The field here
 * is named predictorRepository, unlike predictorRepo in the other predictor fragments.
 */
package com.cysanix.fanscore2.ui.main;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScoreFirstTryScorerPredictorFragment_MembersInjector implements
        MembersInjector<FanScoreFirstTryScorerPredictorFragment> {
    private final Provider<PredictorRepository> predictorRepositoryProvider;

    public FanScoreFirstTryScorerPredictorFragment_MembersInjector(
            Provider<PredictorRepository> predictorRepositoryProvider) {
        this.predictorRepositoryProvider = predictorRepositoryProvider;
    }

    public static MembersInjector<FanScoreFirstTryScorerPredictorFragment> create(
            Provider<PredictorRepository> predictorRepositoryProvider) {
        return new FanScoreFirstTryScorerPredictorFragment_MembersInjector(predictorRepositoryProvider);
    }

    @Override
    public void injectMembers(FanScoreFirstTryScorerPredictorFragment instance) {
        // Does one Provider lookup per injected fragment, and the Provider decides whether
        // fragments share a repository instance.
        injectPredictorRepository(instance, predictorRepositoryProvider.get());
    }

    public static void injectPredictorRepository(FanScoreFirstTryScorerPredictorFragment instance,
                                                 PredictorRepository predictorRepository) {
        instance.predictorRepository = predictorRepository;
    }
}
