/*
 * Single shared engine that decides whether a broadcast is visible from its list of filters. Each
 * filter is routed by its numeric type to one check object held for the engine's lifetime. The
 * per-filter results are combined with TruthPredicate, and evaluate then pairs the outcome with
 * the broadcast.
 */
package com.dorvovex.tv.filter2;

import android.util.Pair;

import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

public class RuleEngine {

    private RuleEngine() {

    }

    /**
     * Holder creates the instance when getInstance first runs, so class initialisation guarantees
     * a single creation.
     */
    public static RuleEngine getInstance() {
        return Holder.instance;
    }

    private ExistenceCheck existenceCheck = new ExistenceCheck();
    private DisabledCheck disabledCheck = new DisabledCheck();
    private NeverCheck neverCheck = new NeverCheck();
    private PlatformCheck platformCheck = new PlatformCheck();
    /**
     * Keeps its loaded package list for the engine's lifetime, so later filters reuse it while it
     * is non-empty.
     */
    private ItemCache listCheck = new ItemCache();
    private FeatureSource sparseCheck = new FeatureSource();
    private ChannelAttributeSource itemCheck = new ChannelAttributeSource();

    private static class Holder {
        private static final RuleEngine instance = new RuleEngine();
    }

    public c.a.k<Pair<Broadcast, Boolean>> evaluate(Broadcast item) {
        c.a.k<Boolean> result = evaluateAll(item.getVisibilities());
        return result.b(new PairMapper(this, item));
    }

    public c.a.k<Boolean> evaluateAll(List<Filter> filters) {
        // No filters means the item is visible.
        if (filters == null || filters.isEmpty()) {
            return c.a.k.b(true);
        }
        // One result per filter is collected in filter order and joined with c.a.k.c.
        // TruthPredicate is passed to a, and c is applied last.
        List<c.a.k<Boolean>> ruleResults = new ArrayList<>();
        for (Filter filter : filters) {
            ruleResults.add(checkRule(filter));
        }
        c.a.k<Boolean> result =
                c.a.k.c(ruleResults);
        return result.a(new TruthPredicate(this)).c();
    }

    // Dispatches on the numeric filter type.
    private c.a.k<Boolean> checkRule(Filter rule) {
        // Types 6 and 7 both yield false. Any unknown type yields true, so an unrecognised filter
        // never hides an item.
        switch (rule.getFilter()) {
            case 3:
                return existenceCheck.check(rule);
            case 7:
                return disabledCheck.check(rule);
            case 6:
                return neverCheck.check(rule);
            case 1:
                return platformCheck.check(rule);
            case 4:
                return listCheck.check(rule);
            case 2:
                return sparseCheck.matchesFeatures(rule);
            case 5:
                return itemCheck.checkChannels(rule);
            default:
                return c.a.k.b(true);
        }
    }

}
