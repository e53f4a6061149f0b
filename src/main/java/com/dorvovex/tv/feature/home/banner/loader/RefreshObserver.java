/*
 * Turns the result of RuleEngine.evaluateAll from load() into the next step: false reports a
 * failed load, and true calls the section's fetch().
 */
package com.dorvovex.tv.feature.home.banner.loader;

class RefreshObserver implements c.a.o<Boolean> {
    final BaseBannerSection section;

    RefreshObserver(BaseBannerSection section) {
        this.section = section;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        this.section.subscriptions.add(disposable);
    }

    @Override
    public void a(Boolean refreshed) {
        if (!refreshed) {
            section.onLoadResult(false);
        } else {
            section.fetch();
        }
    }

    @Override
    public void a(Throwable e) {
        // Errors are handled the same way as a false result.
        this.section.onLoadResult(false);
    }

    @Override
    public void A() {

    }
}
