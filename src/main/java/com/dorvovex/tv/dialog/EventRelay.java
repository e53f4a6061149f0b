package com.dorvovex.tv.dialog;

/**
 * Relays emitted events to observers on the main thread.
 *
 * <P>After an event has been delivered, a {@link Signal} is pushed to the subject;
 * observers filter these signals out.
 */
public class EventRelay<T> {

    /**
     * Typed Object because it carries both events and Signal markers.
     */
    final c.a.j.a_2<Object> subject;

    private EventRelay() {
        subject = c.a.j.a_2.l();
    }

    enum Signal {
        value
    }
    /**
     * Creates a public EventRelay instance.
     * @param <T> type of content.
     * @return new instance.
     */
    public static <T> EventRelay<T> create() {
        return new EventRelay<T>();
    }

    // Filters all signals (Object that is of the Signal type)
    private c.a.d.l<Object> nonSignalFilter() {
        return new NotSignalFilter(this);
    }

    public void emit(T event) {
        subject.a(event);
    }

    public c.a.k<T> observe() {
        // Signals are filtered out before delivery, so the marker pushed after each event never
        // reaches observers.
        return subject.b(nonSignalFilter())
                .b(new IdentityMapper(this))
                .a(c.a.a.b.b_2.a())
                .b(new SignalConsumer(this));
    }
}
