package com.dorvovex.tv.guide.adapter;

import b.d.c.I;

import com.dorvovex.tv.guide.model.Node;
import com.dorvovex.tv.json.ContentItemAdapter;
import com.dorvovex.tv.json.EnumMappers;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NodeAdapter extends I<Node> {

    /**
     * One child adapter is kept per instance and reused for every Children entry.
     */
    private ContentItemAdapter childAdapter = new ContentItemAdapter();

    /**
     * Read and return a new {@code Node} instance from
     * the given {@link b.d.c.d.b_2}
     *
     * @param in {@link b.d.c.d.b_2} to read from
     * @return the unmarshalled {@code Node} instance
     * @throws IOException if anything goes wrong
     */
    @Override
    public Node a(b.d.c.d.b_2 in) throws IOException {
        // Fields whose keys are missing keep their defaults: 0 for the ints, null for identifier
        // and children.
        Node result = new Node();

        in.m();
        while (in.r()) {
            switch (in.y()) {
                case "Identifier":
                    result.setIdentifier(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Domain":
                    result.setDomain(EnumMappers.parseCategory(in.A()));
                    break;
                case "Kind":
                    result.setKind(EnumMappers.parseEntityType(in.A()));
                    break;
                // Only Season is taken from the Series object; its other keys take the default
                // branch.
                case "Series":
                    in.m();
                    while (in.r()) {
                        switch (in.y()) {
                            case "Season":
                                result.setSeason(JsonUtils.readIntOrNegOne(in));
                                break;
                            default:
                                in.C();
                                break;
                        }
                    }
                    in.p();
                    break;
                case "Children":
                    // A fresh list is built for each Children key, so a repeated key replaces the
                    // earlier children instead of appending to them.
                    List<Section> children = new ArrayList<>();
                    in.l();
                    while (in.r()) {
                        children.add(childAdapter.read(in));
                    }
                    in.o();
                    result.setChildren(children);
                    break;
                default:
                    in.C();
                    break;
            }
        }
        in.p();

        return result;
    }

    /**
     * Does nothing, as writing a {@code Node} is not supported.
     *
     * @param out   {@link b.d.c.d.d_2} that is left untouched
     * @param value {@link Node} that is not written
     */
    @Override
    public void a(b.d.c.d.d_2 out, Node value) throws IOException {
    }
}
