/*
 * Builds a Session from a reader. It keeps top-level session fields, a profile identifier, one
 * DeviceInfo and a list of ServiceInfo, each with features, advertisement settings, a billing flag
 * and a deployment path. Every level follows one pattern: it opens with m() (l() for the Services,
 * Features and Groups lists), loops while r() is true, switches on the name from y(), calls C()
 * for any name it does not handle, then closes with p() (o() for lists). Each opening call must
 * stay paired with its closing call in this order.
 */
package com.dorvovex.tv.session.parse;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.platform.model.Advertisement;
import com.dorvovex.tv.platform.model.DeviceInfo;
import com.dorvovex.tv.platform.model.ExtraProperties;
import com.dorvovex.tv.platform.model.ServiceInfo;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SessionAdapter extends I<Session> {
    /**
     * One parser per adapter instance serves every Timestamp read by a(); TimestampAdapter instead
     * creates a new parser on each call.
     */
    private final DateUtils.DateParser dateParser = new DateUtils.DateParser();

    @Override
    public Session a(b_2 reader) throws IOException {
        // Fields whose names are absent from the input keep whatever defaults Session gives them;
        // nothing here checks that any name appeared.
        Session session = new Session();
        String e;
        // This opening m() pairs with the p() just before the return, and each nested case below
        // repeats the same shape.
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Identifier":
                    // This Identifier belongs to the session; the same name inside Profile or
                    // Device is handled by those inner switches instead.
                    session.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Timestamp":
                    // The Date is used without a null check, so parseWithMillis must yield a Date
                    // for the Timestamp text. The stored value is its getTime(), in milliseconds
                    // since the epoch.
                    final Date moment = dateParser.parseWithMillis(JsonUtils.readStringOrEmpty(reader));
                    session.setTimestamp(moment.getTime());
                    break;
                case "Lifetime":
                    final String readStringOrEmpty = JsonUtils.readStringOrEmpty(reader);
                    session.setLifetimeMillis(DateUtils.parseDuration(readStringOrEmpty));
                    break;
                case "Signature":
                    session.setSignature(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Profile":
                    // From Profile only Identifier is kept, and it is stored on the Session itself
                    // rather than in a separate object.
                    reader.m();

                    while (reader.r()) {
                        // e is reused as the current name at every depth. Each loop assigns it
                        // before its switch, so a value left by an inner level is never tested.
                        e = reader.y();
                        if ("Identifier".equals(e)) {
                            session.setProfileIdentifier(JsonUtils.readStringOrEmpty(reader));
                        }
                        else {
                            reader.C();
                        }
                    }
                    reader.p();
                    break;
                case "Device":
                    reader.m();
                    // A DeviceInfo is created and set once the Device name appears, even when its
                    // level contains none of the handled names.
                    DeviceInfo rDevice = new DeviceInfo();

                    while (reader.r()) {
                        e = reader.y();
                        switch (e) {
                            case "Identifier":
                                rDevice.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "Type":
                                rDevice.setType(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "Name":
                                rDevice.setName(JsonUtils.readStringOrEmpty(reader));
                                break;
                            case "AllowOttDrm":
                                // The value from readBooleanOrFalse is unboxed here with
                                // booleanValue(); Personal and IsAnonymous below pass it on as
                                // returned.
                                rDevice.setAllowOttDrm(JsonUtils.readBooleanOrFalse(reader). booleanValue());
                                break;
                            case "VUID":
                                rDevice.setVuid(JsonUtils.readStringOrEmpty(reader));
                                break;
                            default:
                                reader.C();
                        }
                    }
                    reader.p();
                    session.setDevice(rDevice);
                    break;
                case "Services":
                    reader.l();
                    // Services are appended in input order, one per element, with duplicates kept.
                    List<ServiceInfo> services = new ArrayList<>();

                    while (reader.r()) {
                        reader.m();
                        // A ServiceInfo is created for each element, even one with no handled
                        // names.
                        ServiceInfo rService = new ServiceInfo();

                        while (reader.r()) {
                            e = reader.y();
                            switch (e) {
                                case "Name":
                                    rService.setName(JsonUtils.readStringOrEmpty(reader));
                                    break;

                                case "Features":
                                    // Features keeps each element's Identifier values. An element
                                    // with two Identifier names adds both, and one with none adds
                                    // nothing.
                                    reader.l();
                                    List<String> features = new ArrayList<>();

                                    while (reader.r()) {
                                        reader.m();

                                        while (reader.r()) {
                                            e = reader.y();

                                            if ("Identifier".equals(e)) {
                                                features.add(JsonUtils.readStringOrEmpty(reader));
                                            }
                                            else {
                                                reader.C();
                                            }
                                        }
                                        reader.p();
                                    }
                                    rService.setFeatures(features);
                                    // The o() mirrors the l() that began Features before control
                                    // returns to the per-service loop.
                                    reader.o();
                                    break;

                                case "Advertisement":
                                    reader.m();
                                    // An Advertisement is created and attached whenever the name
                                    // appears; Enabled, Personal and Properties are filled only
                                    // when present.
                                    Advertisement rAds = new Advertisement();

                                    while (reader.r()) {
                                        e = reader.y();

                                        switch (e) {
                                            case "Enabled":
                                                rAds.setEnabled(JsonUtils.readBooleanOrFalse(reader).booleanValue());
                                                break;

                                            case "Personal":
                                                rAds.setPersonal(JsonUtils.readBooleanOrFalse(reader));
                                                break;

                                            case "Properties":
                                                reader.m();
                                                ExtraProperties rProps = new ExtraProperties();

                                                while (reader.r()) {
                                                    e = reader.y();

                                                    // Only P1, P2 and P4 are read here; any other name
                                                    // goes to C().
                                                    switch (e) {
                                                        case "P1":
                                                            rProps.setP1(JsonUtils.readStringOrEmpty(reader));
                                                            break;

                                                        case "P2":
                                                            rProps.setP2(JsonUtils.readStringOrEmpty(reader));
                                                            break;

                                                        case "P4":
                                                            rProps.setP4(JsonUtils.readStringOrEmpty(reader));
                                                            break;

                                                        default:
                                                            reader.C();
                                                    }
                                                }

                                                rAds.setProperties(rProps);
                                                reader.p();
                                                break;

                                            default:
                                                reader.C();
                                        }
                                    }

                                    rService.setAdvertisement(rAds);
                                    reader.p();
                                    break;

                                case "Properties":
                                    // This Properties differs from the advertisement Properties
                                    // above: the same name is handled by whichever switch is
                                    // active at that depth.
                                    reader.m();
                                    while (reader.r()) {
                                        e = reader.y();
                                        String readStringOrEmpty1;
                                        switch (e) {
                                            case "NotBillable":
                                                readStringOrEmpty1 = JsonUtils.readStringOrEmpty(reader);
                                                // Only the text true in any letter case sets the
                                                // flag. For example, TRUE gives true, while yes or 1
                                                // gives false.
                                                rService.setNotBillable(readStringOrEmpty1.equalsIgnoreCase("true"));
                                                break;
                                            default:
                                                reader.C();
                                        }
                                    }
                                    reader.p();
                                    break;

                                case "Groups":
                                    reader.l();
                                    // Declared outside the group loop and cleared at the start of
                                    // each group item.
                                    String groupName = null;
                                    String deploymentPath = null;

                                    while (reader.r()) { // only the Deployment group is used
                                        reader.m();
                                        // Resetting both here stops a Deployment.Path from one
                                        // group being paired with a later group's Name.
                                        groupName = null;
                                        deploymentPath = null;

                                        while (reader.r()) {
                                            e = reader.y();
                                            switch (e) {
                                                case "Name":
                                                    // Name may come before or after Properties within a
                                                    // group, because the Deployment test runs only after
                                                    // the group's loop ends.
                                                    groupName = JsonUtils.readStringOrEmpty(reader);
                                                    break;
                                                case "Properties":
                                                    reader.m();

                                                    while (reader.r()) {
                                                        e = reader.y();

                                                        switch (e) {
                                                            case "Deployment.Path":
                                                                deploymentPath = JsonUtils.readStringOrEmpty(reader);
                                                                break;
                                                            default:
                                                                reader.C();
                                                        }
                                                    }
                                                    reader.p();
                                                    break;
                                                default:
                                                    reader.C();
                                            }
                                        }

                                        reader.p(); // group item end
                                        // Each group item's Name is tested with that item's path.
                                        if ("Deployment".equalsIgnoreCase(groupName)) {
                                            // With several Deployment groups the last one wins. A
                                            // Deployment group without Deployment.Path sets null,
                                            // overwriting an earlier path, and a group named
                                            // deployment also matches.
                                            rService.setDeploymentPath(deploymentPath);
                                        }
                                    }

                                    reader.o();
                                    break;

                                default:
                                    reader.C();
                            }
                        }

                        // The service is appended only after its level is fully read, so it
                        // carries every field found in that element.
                        services.add(rService);
                        reader.p();
                    }
                    // A Services list that is present but empty still gives setServices an empty
                    // list rather than leaving it unset.
                    session.setServices(services);
                    reader.o();
                    break;
                case "IsAnonymous":
					session.setIsAnonymous(JsonUtils.readBooleanOrFalse(reader));
                    break;
                default:
                    reader.C();
            }
        }

        reader.p();
        return session;
    }

    @Override
    public void a(d_2 writer, Session session) throws IOException {
        // A Session cannot be written through this adapter: every call throws with an empty
        // message.
        throw new UnsupportedOperationException("");
    }
}
