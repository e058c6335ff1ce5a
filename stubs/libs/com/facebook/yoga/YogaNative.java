/*
 * Stand-in for the native bridge of Yoga 1.19.0 (com.facebook.yoga:yoga), Litho's layout engine:
 * the AAR holds only Android builds of libyoga.so, so on a desktop JVM this plain Java class takes
 * the place of YogaNative (the AAR's own class is left out of its unzip). It keeps each node's
 * style and children and lays a tree out with a simple flexbox: row or column, fixed, percent or
 * measured sizes, padding, border and margins, flex grow, justify and align (stretch, start,
 * center, end) and absolute children placed by their position edges. Results go back to the Java
 * nodes the way the native library hands them over (YogaNodeJNIBase's layout array).
 */
package com.facebook.yoga;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YogaNative {

    private static final float UNDEFINED = Float.NaN;
    private static final int UNIT_UNDEFINED = 0;
    private static final int UNIT_POINT = 1;
    private static final int UNIT_PERCENT = 2;
    private static final int UNIT_AUTO = 3;

    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, START = 4, END = 5, HORIZONTAL = 6, VERTICAL = 7, ALL = 8;

    /** A value with its unit, as Yoga keeps style values. */
    private static final class Value {
        float value = UNDEFINED;
        int unit = UNIT_UNDEFINED;

        void set(float value, int unit) {
            this.value = value;
            this.unit = unit;
        }

        long pack() {
            return ((long) unit << 32) | (Float.floatToRawIntBits(value) & 0xffffffffL);
        }

        float resolve(float owner) {
            if (unit == UNIT_POINT) return value;
            if (unit == UNIT_PERCENT) return Float.isNaN(owner) ? UNDEFINED : value * owner / 100f;
            return UNDEFINED;
        }
    }

    private static Value[] edges() {
        Value[] values = new Value[9];
        for (int i = 0; i < values.length; i++) values[i] = new Value();
        return values;
    }

    /** One node: its style, children and owner. */
    private static final class Node {
        final long pointer;
        Node owner;
        final List<Node> children = new ArrayList<>();
        /**
         * wrap and alignContent are stored but layout never reads them, so all flow children stay
         * on one line; Yoga wraps them when flexWrap is set.
         */
        int direction = 0, flexDirection = 0, justify = 0, alignItems = 4, alignSelf = 0, alignContent = 1;
        int positionType = 1, wrap = 0, overflow = 0, display = 0;
        /**
         * flexShrink, and a negative flex, are kept but never applied, so children that overflow
         * the main axis keep their size where Yoga would shrink them.
         */
        float flex = UNDEFINED, flexGrow = UNDEFINED, flexShrink = UNDEFINED, aspectRatio = UNDEFINED;
        final Value flexBasis = new Value();
        final Value[] margin = edges(), padding = edges(), position = edges();
        final float[] border = new float[] {UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED};
        final Value width = new Value(), height = new Value(), minWidth = new Value(), minHeight = new Value(),
            maxWidth = new Value(), maxHeight = new Value();
        boolean hasMeasure, hasBaseline, referenceBaseline, dirty = true;
        // The result of the last layout.
        float left, top, layoutWidth, layoutHeight;
        YogaNodeJNIBase java;

        Node(long pointer) {
            this.pointer = pointer;
            width.unit = UNIT_AUTO;
            height.unit = UNIT_AUTO;
            flexBasis.unit = UNIT_AUTO;
        }

        void copyStyle(Node from) {
            direction = from.direction; flexDirection = from.flexDirection; justify = from.justify;
            alignItems = from.alignItems; alignSelf = from.alignSelf; alignContent = from.alignContent;
            positionType = from.positionType; wrap = from.wrap; overflow = from.overflow; display = from.display;
            flex = from.flex; flexGrow = from.flexGrow; flexShrink = from.flexShrink; aspectRatio = from.aspectRatio;
            flexBasis.set(from.flexBasis.value, from.flexBasis.unit);
            for (int i = 0; i < 9; i++) {
                margin[i].set(from.margin[i].value, from.margin[i].unit);
                padding[i].set(from.padding[i].value, from.padding[i].unit);
                position[i].set(from.position[i].value, from.position[i].unit);
                border[i] = from.border[i];
            }
            width.set(from.width.value, from.width.unit); height.set(from.height.value, from.height.unit);
            minWidth.set(from.minWidth.value, from.minWidth.unit); minHeight.set(from.minHeight.value, from.minHeight.unit);
            maxWidth.set(from.maxWidth.value, from.maxWidth.unit); maxHeight.set(from.maxHeight.value, from.maxHeight.unit);
        }

        boolean isRow() {
            return flexDirection == 2 || flexDirection == 3;
        }

        float grow() {
            if (!Float.isNaN(flexGrow)) return flexGrow;
            return !Float.isNaN(flex) && flex > 0 ? flex : 0f;
        }
    }

    private static final Map<Long, Node> NODES = new HashMap<>();
    private static long nextPointer = 1;

    private static synchronized Node node(long pointer) {
        Node node = NODES.get(pointer);
        if (node == null) {
            node = new Node(pointer);
            NODES.put(pointer, node);
        }
        return node;
    }

    private static synchronized long newNode() {
        long pointer = nextPointer++;
        NODES.put(pointer, new Node(pointer));
        return pointer;
    }

    // An edge's value: the edge itself, then START/END for LEFT/RIGHT, then HORIZONTAL/VERTICAL, then ALL.
    private static Value edge(Value[] values, int edge) {
        // START and END always stand for LEFT and RIGHT here, because the node's direction is
        // never read; Yoga swaps them in a right-to-left layout.
        if (values[edge].unit != UNIT_UNDEFINED) return values[edge];
        if (edge == LEFT && values[START].unit != UNIT_UNDEFINED) return values[START];
        if (edge == RIGHT && values[END].unit != UNIT_UNDEFINED) return values[END];
        int axis = edge == LEFT || edge == RIGHT ? HORIZONTAL : VERTICAL;
        if (values[axis].unit != UNIT_UNDEFINED) return values[axis];
        return values[ALL];
    }

    private static float edgeValue(Value[] values, int edge, float owner) {
        float value = edge(values, edge).resolve(owner);
        // Auto margins resolve to NaN and so count as 0 here, whereas Yoga hands free space to
        // auto margins, for example centring a child that has both.
        return Float.isNaN(value) ? 0f : value;
    }

    private static float borderValue(float[] border, int edge) {
        float value = border[edge];
        if (Float.isNaN(value) && edge == LEFT) value = border[START];
        if (Float.isNaN(value) && edge == RIGHT) value = border[END];
        if (Float.isNaN(value)) value = border[edge == LEFT || edge == RIGHT ? HORIZONTAL : VERTICAL];
        if (Float.isNaN(value)) value = border[ALL];
        return Float.isNaN(value) ? 0f : value;
    }

    private static float clamp(float size, Value min, Value max, float owner) {
        if (Float.isNaN(size)) return size;
        float minimum = min.resolve(owner);
        float maximum = max.resolve(owner);
        if (!Float.isNaN(maximum) && size > maximum) size = maximum;
        if (!Float.isNaN(minimum) && size < minimum) size = minimum;
        return size;
    }

    /**
     * Lays [node] out. [width]/[height] are the sizes its owner fixes (NaN: free), [availableWidth]
     * and [availableHeight] the room there is; [ownerWidth]/[ownerHeight] resolve percentages.
     */
    private static void layout(Node node, float width, float height, float availableWidth, float availableHeight,
                               float ownerWidth, float ownerHeight) {
        float paddingLeft = edgeValue(node.padding, LEFT, ownerWidth) + borderValue(node.border, LEFT);
        float paddingRight = edgeValue(node.padding, RIGHT, ownerWidth) + borderValue(node.border, RIGHT);
        float paddingTop = edgeValue(node.padding, TOP, ownerWidth) + borderValue(node.border, TOP);
        float paddingBottom = edgeValue(node.padding, BOTTOM, ownerWidth) + borderValue(node.border, BOTTOM);

        if (Float.isNaN(width)) width = clamp(node.width.resolve(ownerWidth), node.minWidth, node.maxWidth, ownerWidth);
        if (Float.isNaN(height)) height = clamp(node.height.resolve(ownerHeight), node.minHeight, node.maxHeight, ownerHeight);
        if (!Float.isNaN(node.aspectRatio) && node.aspectRatio > 0) {
            if (!Float.isNaN(width) && Float.isNaN(height)) height = width / node.aspectRatio;
            else if (Float.isNaN(width) && !Float.isNaN(height)) width = height * node.aspectRatio;
        }

        if (node.hasMeasure && node.java != null) {
            float measureWidth = Float.isNaN(width) ? availableWidth : width;
            float measureHeight = Float.isNaN(height) ? availableHeight : height;
            int widthMode = !Float.isNaN(width) ? 1 : Float.isNaN(availableWidth) ? 0 : 2;
            int heightMode = !Float.isNaN(height) ? 1 : Float.isNaN(availableHeight) ? 0 : 2;
            float innerWidth = Float.isNaN(measureWidth) ? measureWidth : Math.max(0f, measureWidth - paddingLeft - paddingRight);
            float innerHeight = Float.isNaN(measureHeight) ? measureHeight : Math.max(0f, measureHeight - paddingTop - paddingBottom);
            // There is no measurement cache, so one layout can measure the same node on the first
            // pass, the grow pass and the stretch pass; Yoga reuses cached measurements for
            // repeated constraints.
            long measured = node.java.measure(innerWidth, widthMode, innerHeight, heightMode);
            if (Float.isNaN(width)) width = YogaMeasureOutput.getWidth(measured) + paddingLeft + paddingRight;
            if (Float.isNaN(height)) height = YogaMeasureOutput.getHeight(measured) + paddingTop + paddingBottom;
            node.layoutWidth = clamp(width, node.minWidth, node.maxWidth, ownerWidth);
            node.layoutHeight = clamp(height, node.minHeight, node.maxHeight, ownerHeight);
            return;
        }

        boolean row = node.isRow();
        float innerWidth = !Float.isNaN(width) ? width - paddingLeft - paddingRight
            : Float.isNaN(availableWidth) ? UNDEFINED : availableWidth - paddingLeft - paddingRight;
        float innerHeight = !Float.isNaN(height) ? height - paddingTop - paddingBottom
            : Float.isNaN(availableHeight) ? UNDEFINED : availableHeight - paddingTop - paddingBottom;
        float innerMain = row ? innerWidth : innerHeight;
        float innerCross = row ? innerHeight : innerWidth;
        boolean crossFixed = !Float.isNaN(row ? height : width);

        List<Node> flow = new ArrayList<>();
        List<Node> absolute = new ArrayList<>();
        for (Node child : node.children) {
            if (child.display == 1) {
                child.layoutWidth = 0; child.layoutHeight = 0; child.left = 0; child.top = 0;
                continue;
            }
            (child.positionType == 2 ? absolute : flow).add(child);
        }

        // First pass: each child's own size; stretched children take the cross size when it is known.
        float usedMain = 0f;
        float maxCross = 0f;
        float totalGrow = 0f;
        for (Node child : flow) {
            layoutChild(node, child, row, innerWidth, innerHeight, crossFixed ? innerCross : UNDEFINED, UNDEFINED);
            usedMain += mainSize(child, row) + mainMargins(child, row, innerWidth);
            maxCross = Math.max(maxCross, crossSize(child, row) + crossMargins(child, row, innerWidth));
            totalGrow += child.grow();
        }
        // Flex grow: the room left on the main axis goes to the growing children.
        if (!Float.isNaN(innerMain) && (row ? !Float.isNaN(width) : !Float.isNaN(height)) && totalGrow > 0 && innerMain > usedMain) {
            float free = innerMain - usedMain;
            usedMain = 0f;
            maxCross = 0f;
            for (Node child : flow) {
                if (child.grow() > 0) {
                    float main = mainSize(child, row) + free * child.grow() / totalGrow;
                    layoutChild(node, child, row, innerWidth, innerHeight, crossFixed ? innerCross : UNDEFINED, main);
                }
                usedMain += mainSize(child, row) + mainMargins(child, row, innerWidth);
                maxCross = Math.max(maxCross, crossSize(child, row) + crossMargins(child, row, innerWidth));
            }
        }

        if (Float.isNaN(width)) width = row ? usedMain + paddingLeft + paddingRight : (crossFixed ? width : maxCross + paddingLeft + paddingRight);
        if (Float.isNaN(height)) height = row ? maxCross + paddingTop + paddingBottom : usedMain + paddingTop + paddingBottom;
        width = clamp(width, node.minWidth, node.maxWidth, ownerWidth);
        height = clamp(height, node.minHeight, node.maxHeight, ownerHeight);
        node.layoutWidth = width;
        node.layoutHeight = height;
        innerWidth = width - paddingLeft - paddingRight;
        innerHeight = height - paddingTop - paddingBottom;
        innerMain = row ? innerWidth : innerHeight;
        innerCross = row ? innerHeight : innerWidth;

        // Stretch now that the cross size is known.
        if (!crossFixed) {
            usedMain = 0f;
            for (Node child : flow) {
                if (align(node, child) == 4 && Float.isNaN((row ? child.height : child.width).resolve(row ? innerHeight : innerWidth))) {
                    layoutChild(node, child, row, innerWidth, innerHeight, innerCross, mainSize(child, row));
                }
                usedMain += mainSize(child, row) + mainMargins(child, row, innerWidth);
            }
        }

        // Justify along the main axis, align across it.
        float free = Math.max(0f, innerMain - usedMain);
        float offset = 0f, between = 0f;
        switch (node.justify) {
            case 1: offset = free / 2f; break;
            case 2: offset = free; break;
            case 3: between = flow.size() > 1 ? free / (flow.size() - 1) : 0f; break;
            case 4: between = flow.isEmpty() ? 0f : free / flow.size(); offset = between / 2f; break;
            case 5: between = free / (flow.size() + 1); offset = between; break;
            default: break;
        }
        boolean reverse = node.flexDirection == 1 || node.flexDirection == 3;
        float cursor = offset;
        for (Node child : flow) {
            float marginMainStart = edgeValue(child.margin, row ? LEFT : TOP, innerWidth);
            float marginMainEnd = edgeValue(child.margin, row ? RIGHT : BOTTOM, innerWidth);
            float marginCrossStart = edgeValue(child.margin, row ? TOP : LEFT, innerWidth);
            float marginCrossEnd = edgeValue(child.margin, row ? BOTTOM : RIGHT, innerWidth);
            float main = cursor + marginMainStart;
            if (reverse) main = innerMain - main - mainSize(child, row);
            float crossFree = innerCross - crossSize(child, row) - marginCrossStart - marginCrossEnd;
            float cross;
            // Every other value, baseline (5) included, puts the child at the cross start; Yoga
            // aligns baseline children on their baselines, and the baseline flags stored on Node
            // are never used.
            switch (align(node, child)) {
                case 2: cross = marginCrossStart + crossFree / 2f; break;
                case 3: cross = marginCrossStart + crossFree; break;
                default: cross = marginCrossStart; break;
            }
            float relativeLeft = relative(child, LEFT, RIGHT, innerWidth);
            float relativeTop = relative(child, TOP, BOTTOM, innerHeight);
            child.left = (row ? main : cross) + paddingLeft + relativeLeft;
            child.top = (row ? cross : main) + paddingTop + relativeTop;
            cursor += marginMainStart + mainSize(child, row) + marginMainEnd + between;
        }

        for (Node child : absolute) {
            float childWidth = child.width.resolve(innerWidth);
            float childHeight = child.height.resolve(innerHeight);
            Value left = edge(child.position, LEFT), right = edge(child.position, RIGHT);
            Value top = edge(child.position, TOP), bottom = edge(child.position, BOTTOM);
            if (Float.isNaN(childWidth) && left.unit != UNIT_UNDEFINED && right.unit != UNIT_UNDEFINED) {
                childWidth = innerWidth - left.resolve(innerWidth) - right.resolve(innerWidth);
            }
            if (Float.isNaN(childHeight) && top.unit != UNIT_UNDEFINED && bottom.unit != UNIT_UNDEFINED) {
                childHeight = innerHeight - top.resolve(innerHeight) - bottom.resolve(innerHeight);
            }
            layout(child, childWidth, childHeight, innerWidth, innerHeight, innerWidth, innerHeight);
            float marginLeft = edgeValue(child.margin, LEFT, innerWidth), marginRight = edgeValue(child.margin, RIGHT, innerWidth);
            float marginTop = edgeValue(child.margin, TOP, innerWidth), marginBottom = edgeValue(child.margin, BOTTOM, innerWidth);
            float x, y;
            if (left.unit != UNIT_UNDEFINED) x = left.resolve(innerWidth) + marginLeft;
            else if (right.unit != UNIT_UNDEFINED) x = innerWidth - right.resolve(innerWidth) - child.layoutWidth - marginRight;
            else x = absoluteCross(node, child, !row, innerWidth, child.layoutWidth, marginLeft, marginRight);
            if (top.unit != UNIT_UNDEFINED) y = top.resolve(innerHeight) + marginTop;
            else if (bottom.unit != UNIT_UNDEFINED) y = innerHeight - bottom.resolve(innerHeight) - child.layoutHeight - marginBottom;
            else y = absoluteCross(node, child, row, innerHeight, child.layoutHeight, marginTop, marginBottom);
            child.left = x + paddingLeft;
            child.top = y + paddingTop;
        }
    }

    // An absolute child with no position on an axis: aligned as the owner aligns on that axis.
    private static float absoluteCross(Node owner, Node child, boolean crossAxis, float inner, float size, float marginStart, float marginEnd) {
        int alignment = crossAxis ? align(owner, child) : owner.justify;
        boolean center = crossAxis ? alignment == 2 : alignment == 1;
        boolean end = crossAxis ? alignment == 3 : alignment == 2;
        if (Float.isNaN(inner)) return marginStart;
        if (center) return (inner - size) / 2f + marginStart - marginEnd;
        if (end) return inner - size - marginEnd;
        return marginStart;
    }

    private static float relative(Node child, int start, int end, float owner) {
        Value first = edge(child.position, start);
        if (first.unit != UNIT_UNDEFINED) return first.resolve(owner);
        Value second = edge(child.position, end);
        if (second.unit != UNIT_UNDEFINED) return -second.resolve(owner);
        return 0f;
    }

    private static int align(Node owner, Node child) {
        return child.alignSelf != 0 ? child.alignSelf : owner.alignItems;
    }

    private static void layoutChild(Node owner, Node child, boolean row, float innerWidth, float innerHeight, float cross, float main) {
        boolean stretch = align(owner, child) == 4 && !Float.isNaN(cross);
        float childCross = stretch && Float.isNaN((row ? child.height : child.width).resolve(row ? innerHeight : innerWidth))
            ? cross - crossMargins(child, row, innerWidth) : UNDEFINED;
        float basis = child.flexBasis.resolve(row ? innerWidth : innerHeight);
        float childMain = !Float.isNaN(main) ? main : basis;
        float width = row ? childMain : childCross;
        float height = row ? childCross : childMain;
        float availableWidth = Float.isNaN(innerWidth) ? UNDEFINED : innerWidth - (row ? 0f : crossMargins(child, false, innerWidth));
        float availableHeight = Float.isNaN(innerHeight) ? UNDEFINED : innerHeight - (row ? crossMargins(child, true, innerWidth) : 0f);
        layout(child, width, height, availableWidth, availableHeight, innerWidth, innerHeight);
    }

    private static float mainSize(Node child, boolean row) {
        return row ? child.layoutWidth : child.layoutHeight;
    }

    private static float crossSize(Node child, boolean row) {
        return row ? child.layoutHeight : child.layoutWidth;
    }

    private static float mainMargins(Node child, boolean row, float ownerWidth) {
        return row ? edgeValue(child.margin, LEFT, ownerWidth) + edgeValue(child.margin, RIGHT, ownerWidth)
            : edgeValue(child.margin, TOP, ownerWidth) + edgeValue(child.margin, BOTTOM, ownerWidth);
    }

    private static float crossMargins(Node child, boolean row, float ownerWidth) {
        return mainMargins(child, !row, ownerWidth);
    }

    private static Field layoutArray;

    // Hands the results to the Java node as the native library does: YogaNodeJNIBase's array.
    private static void publish(Node node, float ownerWidth) {
        if (node.java != null) {
            float[] arr = new float[18];
            // Margin, padding and border sets and the has-new-layout bit are written for every
            // node on every layout, whereas Yoga only transfers nodes that have a new layout.
            arr[0] = 1 | 2 | 4 | 16;
            arr[1] = node.layoutWidth;
            arr[2] = node.layoutHeight;
            arr[3] = node.left;
            arr[4] = node.top;
            // Direction is always published as left-to-right (1), whatever the node's direction
            // style is.
            arr[5] = 1;
            for (int edge = 0; edge < 4; edge++) {
                arr[6 + edge] = edgeValue(node.margin, edge, ownerWidth);
                arr[10 + edge] = edgeValue(node.padding, edge, ownerWidth);
                arr[14 + edge] = borderValue(node.border, edge);
            }
            try {
                if (layoutArray == null) {
                    layoutArray = YogaNodeJNIBase.class.getDeclaredField("arr");
                    layoutArray.setAccessible(true);
                }
                layoutArray.set(node.java, arr);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException(exception);
            }
        }
        node.dirty = false;
        for (Node child : node.children) publish(child, node.layoutWidth);
    }

    static long jni_YGConfigNewJNI() { return newNode(); }
    /**
     * The config entry made by jni_YGConfigNewJNI stays in NODES, since freeing a config does
     * nothing here.
     */
    static void jni_YGConfigFreeJNI(long config) { }
    static void jni_YGConfigSetExperimentalFeatureEnabledJNI(long config, int feature, boolean enabled) { }
    /**
     * Ignored here; with web defaults on, Yoga defaults to row direction and flex-shrink 1.
     */
    static void jni_YGConfigSetUseWebDefaultsJNI(long config, boolean useWebDefaults) { }
    static void jni_YGConfigSetPrintTreeFlagJNI(long config, boolean enable) { }
    /**
     * The scale factor is ignored, so results are never rounded to the pixel grid as Yoga rounds
     * them.
     */
    static void jni_YGConfigSetPointScaleFactorJNI(long config, float factor) { }
    static void jni_YGConfigSetUseLegacyStretchBehaviourJNI(long config, boolean legacy) { }
    static void jni_YGConfigSetShouldDiffLayoutWithoutLegacyStretchBehaviourJNI(long config, boolean diff) { }
    static void jni_YGConfigSetLoggerJNI(long config, YogaLogger logger) { }

    static long jni_YGNodeNewJNI() { return newNode(); }
    static long jni_YGNodeNewWithConfigJNI(long config) { return newNode(); }

    /**
     * This only drops the map entry: the parent still lists the node and lays it out, whereas
     * Yoga's free detaches the node from its owner and from its children.
     */
    static synchronized void jni_YGNodeFreeJNI(long pointer) { NODES.remove(pointer); }

    static void jni_YGNodeResetJNI(long pointer) {
        Node old = node(pointer);
        Node fresh = new Node(pointer);
        fresh.java = old.java;
        synchronized (YogaNative.class) { NODES.put(pointer, fresh); }
    }

    static void jni_YGNodeInsertChildJNI(long owner, long child, int index) {
        Node parent = node(owner), node = node(child);
        parent.children.add(Math.min(index, parent.children.size()), node);
        node.owner = parent;
        // Only the parent is marked dirty, whereas Yoga also marks every ancestor dirty.
        parent.dirty = true;
    }

    static void jni_YGNodeSwapChildJNI(long owner, long child, int index) {
        Node parent = node(owner), node = node(child);
        parent.children.set(index, node);
        node.owner = parent;
    }

    static void jni_YGNodeSetIsReferenceBaselineJNI(long pointer, boolean value) { node(pointer).referenceBaseline = value; }
    static boolean jni_YGNodeIsReferenceBaselineJNI(long pointer) { return node(pointer).referenceBaseline; }
    /**
     * Children keep their owner and no node is marked dirty, whereas Yoga clears each child's
     * owner and marks the node dirty.
     */
    static void jni_YGNodeClearChildrenJNI(long pointer) { node(pointer).children.clear(); }

    static void jni_YGNodeRemoveChildJNI(long owner, long child) {
        Node parent = node(owner), node = node(child);
        // The owner is not marked dirty here, whereas Yoga marks it and its ancestors dirty on
        // removal.
        parent.children.remove(node);
        node.owner = null;
    }

    /**
     * The whole tree is laid out on every call whatever the dirty flags say, whereas Yoga skips
     * subtrees that are clean.
     */
    static void jni_YGNodeCalculateLayoutJNI(long pointer, float width, float height, long[] pointers, YogaNodeJNIBase[] nodes) {
        for (int i = 0; i < pointers.length; i++) node(pointers[i]).java = nodes[i];
        Node root = node(pointer);
        float ownerWidth = Float.isNaN(width) ? UNDEFINED : width;
        float ownerHeight = Float.isNaN(height) ? UNDEFINED : height;
        float rootWidth = root.width.resolve(ownerWidth);
        float rootHeight = root.height.resolve(ownerHeight);
        // As Yoga does: a root with no size of its own takes the size it is laid out in.
        if (Float.isNaN(rootWidth)) rootWidth = clamp(ownerWidth, root.minWidth, root.maxWidth, ownerWidth);
        if (Float.isNaN(rootHeight)) rootHeight = clamp(ownerHeight, root.minHeight, root.maxHeight, ownerHeight);
        layout(root, rootWidth, rootHeight, ownerWidth, ownerHeight, ownerWidth, ownerHeight);
        root.left = edgeValue(root.margin, LEFT, ownerWidth);
        root.top = edgeValue(root.margin, TOP, ownerWidth);
        publish(root, ownerWidth);
    }

    /**
     * Only this node is marked, whereas Yoga propagates the flag up through its owners.
     */
    static void jni_YGNodeMarkDirtyJNI(long pointer) { node(pointer).dirty = true; }
    static void jni_YGNodeMarkDirtyAndPropogateToDescendantsJNI(long pointer) {
        Node node = node(pointer);
        node.dirty = true;
        for (Node child : node.children) jni_YGNodeMarkDirtyAndPropogateToDescendantsJNI(child.pointer);
    }
    static boolean jni_YGNodeIsDirtyJNI(long pointer) { return node(pointer).dirty; }
    static void jni_YGNodeCopyStyleJNI(long to, long from) { node(to).copyStyle(node(from)); }

    static int jni_YGNodeStyleGetDirectionJNI(long p) { return node(p).direction; }
    /**
     * None of these setters touch dirty, whereas Yoga marks a node dirty when a style value
     * changes.
     */
    static void jni_YGNodeStyleSetDirectionJNI(long p, int v) { node(p).direction = v; }
    static int jni_YGNodeStyleGetFlexDirectionJNI(long p) { return node(p).flexDirection; }
    static void jni_YGNodeStyleSetFlexDirectionJNI(long p, int v) { node(p).flexDirection = v; }
    static int jni_YGNodeStyleGetJustifyContentJNI(long p) { return node(p).justify; }
    static void jni_YGNodeStyleSetJustifyContentJNI(long p, int v) { node(p).justify = v; }
    static int jni_YGNodeStyleGetAlignItemsJNI(long p) { return node(p).alignItems; }
    static void jni_YGNodeStyleSetAlignItemsJNI(long p, int v) { node(p).alignItems = v; }
    static int jni_YGNodeStyleGetAlignSelfJNI(long p) { return node(p).alignSelf; }
    static void jni_YGNodeStyleSetAlignSelfJNI(long p, int v) { node(p).alignSelf = v; }
    static int jni_YGNodeStyleGetAlignContentJNI(long p) { return node(p).alignContent; }
    static void jni_YGNodeStyleSetAlignContentJNI(long p, int v) { node(p).alignContent = v; }
    static int jni_YGNodeStyleGetPositionTypeJNI(long p) { return node(p).positionType; }
    static void jni_YGNodeStyleSetPositionTypeJNI(long p, int v) { node(p).positionType = v; }
    static int jni_YGNodeStyleGetFlexWrapJNI(long p) { return node(p).wrap; }
    static void jni_YGNodeStyleSetFlexWrapJNI(long p, int v) { node(p).wrap = v; }
    static int jni_YGNodeStyleGetOverflowJNI(long p) { return node(p).overflow; }
    static void jni_YGNodeStyleSetOverflowJNI(long p, int v) { node(p).overflow = v; }
    static int jni_YGNodeStyleGetDisplayJNI(long p) { return node(p).display; }
    static void jni_YGNodeStyleSetDisplayJNI(long p, int v) { node(p).display = v; }
    static float jni_YGNodeStyleGetFlexJNI(long p) { return node(p).flex; }
    static void jni_YGNodeStyleSetFlexJNI(long p, float v) { node(p).flex = v; }
    static float jni_YGNodeStyleGetFlexGrowJNI(long p) { return node(p).flexGrow; }
    static void jni_YGNodeStyleSetFlexGrowJNI(long p, float v) { node(p).flexGrow = v; }
    static float jni_YGNodeStyleGetFlexShrinkJNI(long p) { return node(p).flexShrink; }
    static void jni_YGNodeStyleSetFlexShrinkJNI(long p, float v) { node(p).flexShrink = v; }
    static long jni_YGNodeStyleGetFlexBasisJNI(long p) { return node(p).flexBasis.pack(); }
    static void jni_YGNodeStyleSetFlexBasisJNI(long p, float v) { node(p).flexBasis.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetFlexBasisPercentJNI(long p, float v) { node(p).flexBasis.set(v, UNIT_PERCENT); }
    static void jni_YGNodeStyleSetFlexBasisAutoJNI(long p) { node(p).flexBasis.set(UNDEFINED, UNIT_AUTO); }
    static long jni_YGNodeStyleGetMarginJNI(long p, int e) { return node(p).margin[e].pack(); }
    static void jni_YGNodeStyleSetMarginJNI(long p, int e, float v) { node(p).margin[e].set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetMarginPercentJNI(long p, int e, float v) { node(p).margin[e].set(v, UNIT_PERCENT); }
    static void jni_YGNodeStyleSetMarginAutoJNI(long p, int e) { node(p).margin[e].set(UNDEFINED, UNIT_AUTO); }
    static long jni_YGNodeStyleGetPaddingJNI(long p, int e) { return node(p).padding[e].pack(); }
    static void jni_YGNodeStyleSetPaddingJNI(long p, int e, float v) { node(p).padding[e].set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetPaddingPercentJNI(long p, int e, float v) { node(p).padding[e].set(v, UNIT_PERCENT); }
    static float jni_YGNodeStyleGetBorderJNI(long p, int e) { return node(p).border[e]; }
    static void jni_YGNodeStyleSetBorderJNI(long p, int e, float v) { node(p).border[e] = v; }
    static long jni_YGNodeStyleGetPositionJNI(long p, int e) { return node(p).position[e].pack(); }
    static void jni_YGNodeStyleSetPositionJNI(long p, int e, float v) { node(p).position[e].set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetPositionPercentJNI(long p, int e, float v) { node(p).position[e].set(v, UNIT_PERCENT); }
    static long jni_YGNodeStyleGetWidthJNI(long p) { return node(p).width.pack(); }
    static void jni_YGNodeStyleSetWidthJNI(long p, float v) { node(p).width.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetWidthPercentJNI(long p, float v) { node(p).width.set(v, UNIT_PERCENT); }
    static void jni_YGNodeStyleSetWidthAutoJNI(long p) { node(p).width.set(UNDEFINED, UNIT_AUTO); }
    static long jni_YGNodeStyleGetHeightJNI(long p) { return node(p).height.pack(); }
    static void jni_YGNodeStyleSetHeightJNI(long p, float v) { node(p).height.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetHeightPercentJNI(long p, float v) { node(p).height.set(v, UNIT_PERCENT); }
    static void jni_YGNodeStyleSetHeightAutoJNI(long p) { node(p).height.set(UNDEFINED, UNIT_AUTO); }
    static long jni_YGNodeStyleGetMinWidthJNI(long p) { return node(p).minWidth.pack(); }
    static void jni_YGNodeStyleSetMinWidthJNI(long p, float v) { node(p).minWidth.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetMinWidthPercentJNI(long p, float v) { node(p).minWidth.set(v, UNIT_PERCENT); }
    static long jni_YGNodeStyleGetMinHeightJNI(long p) { return node(p).minHeight.pack(); }
    static void jni_YGNodeStyleSetMinHeightJNI(long p, float v) { node(p).minHeight.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetMinHeightPercentJNI(long p, float v) { node(p).minHeight.set(v, UNIT_PERCENT); }
    static long jni_YGNodeStyleGetMaxWidthJNI(long p) { return node(p).maxWidth.pack(); }
    static void jni_YGNodeStyleSetMaxWidthJNI(long p, float v) { node(p).maxWidth.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetMaxWidthPercentJNI(long p, float v) { node(p).maxWidth.set(v, UNIT_PERCENT); }
    static long jni_YGNodeStyleGetMaxHeightJNI(long p) { return node(p).maxHeight.pack(); }
    static void jni_YGNodeStyleSetMaxHeightJNI(long p, float v) { node(p).maxHeight.set(v, UNIT_POINT); }
    static void jni_YGNodeStyleSetMaxHeightPercentJNI(long p, float v) { node(p).maxHeight.set(v, UNIT_PERCENT); }
    static float jni_YGNodeStyleGetAspectRatioJNI(long p) { return node(p).aspectRatio; }
    static void jni_YGNodeStyleSetAspectRatioJNI(long p, float v) { node(p).aspectRatio = v; }
    static void jni_YGNodeSetHasMeasureFuncJNI(long p, boolean v) { node(p).hasMeasure = v; }
    static void jni_YGNodeSetHasBaselineFuncJNI(long p, boolean v) { node(p).hasBaseline = v; }
    /**
     * Does nothing here; Yoga prints the node tree.
     */
    static void jni_YGNodePrintJNI(long p) { }

    /**
     * Style given as one array of (property, value...) entries (YogaStyleInputs).
     */
    static void jni_YGNodeSetStyleInputsJNI(long p, float[] inputs, int size) {
        int i = 0;
        while (i < size) {
            int property = (int) inputs[i++];
            switch (property) {
                case 0: jni_YGNodeStyleSetLayoutDirectionInput(p, inputs[i++]); break;
                case 1: jni_YGNodeStyleSetFlexDirectionJNI(p, (int) inputs[i++]); break;
                case 2: jni_YGNodeStyleSetFlexJNI(p, inputs[i++]); break;
                case 3: jni_YGNodeStyleSetFlexGrowJNI(p, inputs[i++]); break;
                case 4: jni_YGNodeStyleSetFlexShrinkJNI(p, inputs[i++]); break;
                case 5: jni_YGNodeStyleSetFlexBasisJNI(p, inputs[i++]); break;
                case 6: jni_YGNodeStyleSetFlexBasisPercentJNI(p, inputs[i++]); break;
                case 7: jni_YGNodeStyleSetFlexBasisAutoJNI(p); break;
                case 8: jni_YGNodeStyleSetFlexWrapJNI(p, (int) inputs[i++]); break;
                case 9: jni_YGNodeStyleSetWidthJNI(p, inputs[i++]); break;
                case 10: jni_YGNodeStyleSetWidthPercentJNI(p, inputs[i++]); break;
                case 11: jni_YGNodeStyleSetWidthAutoJNI(p); break;
                case 12: jni_YGNodeStyleSetMinWidthJNI(p, inputs[i++]); break;
                case 13: jni_YGNodeStyleSetMinWidthPercentJNI(p, inputs[i++]); break;
                case 14: jni_YGNodeStyleSetMaxWidthJNI(p, inputs[i++]); break;
                case 15: jni_YGNodeStyleSetMaxWidthPercentJNI(p, inputs[i++]); break;
                case 16: jni_YGNodeStyleSetHeightJNI(p, inputs[i++]); break;
                case 17: jni_YGNodeStyleSetHeightPercentJNI(p, inputs[i++]); break;
                case 18: jni_YGNodeStyleSetHeightAutoJNI(p); break;
                case 19: jni_YGNodeStyleSetMinHeightJNI(p, inputs[i++]); break;
                case 20: jni_YGNodeStyleSetMinHeightPercentJNI(p, inputs[i++]); break;
                case 21: jni_YGNodeStyleSetMaxHeightJNI(p, inputs[i++]); break;
                case 22: jni_YGNodeStyleSetMaxHeightPercentJNI(p, inputs[i++]); break;
                case 23: jni_YGNodeStyleSetJustifyContentJNI(p, (int) inputs[i++]); break;
                case 24: jni_YGNodeStyleSetAlignItemsJNI(p, (int) inputs[i++]); break;
                case 25: jni_YGNodeStyleSetAlignSelfJNI(p, (int) inputs[i++]); break;
                case 26: jni_YGNodeStyleSetAlignContentJNI(p, (int) inputs[i++]); break;
                case 27: jni_YGNodeStyleSetPositionTypeJNI(p, (int) inputs[i++]); break;
                case 28: jni_YGNodeStyleSetAspectRatioJNI(p, inputs[i++]); break;
                case 29: jni_YGNodeStyleSetOverflowJNI(p, (int) inputs[i++]); break;
                case 30: jni_YGNodeStyleSetDisplayJNI(p, (int) inputs[i++]); break;
                case 31: jni_YGNodeStyleSetMarginJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 32: jni_YGNodeStyleSetMarginPercentJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 33: jni_YGNodeStyleSetMarginAutoJNI(p, (int) inputs[i++]); break;
                case 34: jni_YGNodeStyleSetPaddingJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 35: jni_YGNodeStyleSetPaddingPercentJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 36: jni_YGNodeStyleSetBorderJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 37: jni_YGNodeStyleSetPositionJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 38: jni_YGNodeStyleSetPositionPercentJNI(p, (int) inputs[i++], inputs[i++]); break;
                case 39: jni_YGNodeSetIsReferenceBaselineJNI(p, inputs[i++] == 1f); break;
                default: throw new IllegalArgumentException("Unknown style input " + property);
            }
        }
    }

    private static void jni_YGNodeStyleSetLayoutDirectionInput(long p, float direction) {
        node(p).direction = (int) direction;
    }

    /**
     * The clone starts dirty with no layout results and no Java node, whereas Yoga's clone copies
     * the whole node, including its last layout.
     */
    static long jni_YGNodeCloneJNI(long pointer) {
        long clone = newNode();
        Node from = node(pointer), to = node(clone);
        to.copyStyle(from);
        to.hasMeasure = from.hasMeasure;
        to.hasBaseline = from.hasBaseline;
        to.children.addAll(from.children);
        return clone;
    }
}
