/*
 * Stand-in for the maker's io.helidon.config library: a configuration tree made from flat dotted keys,
 * as a .properties file gives them ("persistence-units.0.name=pets"), list items as numbered segments.
 */
package io.helidon.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

/**
 * A node of a configuration tree.
 */
public final class Config implements io.helidon.common.config.Config {
    private final String key;
    private final Map<String, String> values;

    private Config(String key, Map<String, String> values) {
        this.key = key;
        this.values = values;
    }

    /**
     * Create the root node of a tree.
     *
     * @param values flat values by dotted key, such as a {@link java.util.Properties}
     * @return root node
     */
    public static Config create(Map<?, ?> values) {
        Map<String, String> flat = new TreeMap<>();
        values.forEach((key, value) -> flat.put(String.valueOf(key), String.valueOf(value)));
        return new Config("", flat);
    }

    /**
     * This type of a node of the common type.
     *
     * @param config configuration node
     * @return the same node
     */
    public static Config config(io.helidon.common.config.Config config) {
        return (Config) config;
    }

    /**
     * Child node, present or not.
     *
     * @param key dotted key relative to this node
     * @return child node
     */
    public Config get(String key) {
        return new Config(this.key.isEmpty() ? key : this.key + "." + key, values);
    }

    /**
     * This node as the root of a tree of its own.
     *
     * @return detached node
     */
    public Config detach() {
        return create(subtree());
    }

    /**
     * Value of this node.
     *
     * @param type {@link String}, {@link Path} or {@link Class} (a class name)
     * @param <T> type of the value
     * @return value, empty when this node has none
     */
    public <T> Optional<T> as(Class<T> type) {
        return Optional.ofNullable(values.get(key)).map(value -> type.cast(convert(value, type)));
    }

    /**
     * Values of this node and all nodes below it, by their keys in the tree.
     *
     * @return values, empty when there are none
     */
    public Optional<Map<String, String>> asMap() {
        Map<String, String> map = new TreeMap<>();
        subtree().forEach((relative, value) -> map.put(key.isEmpty() ? relative : key + "." + relative, value));
        return map.isEmpty() ? Optional.empty() : Optional.of(map);
    }

    /**
     * Values of the list items of this node.
     *
     * @param type type of each item, as in {@link #as(Class)}
     * @param <T> type of each item
     * @return values, empty when this node is no list
     */
    public <T> Optional<List<T>> asList(Class<T> type) {
        return asNodeList().map(nodes -> nodes.stream().map(node -> node.as(type).orElseThrow()).toList());
    }

    /**
     * List items of this node: its children {@code 0}, {@code 1}, ...
     *
     * @return nodes, empty when this node is no list
     */
    public Optional<List<Config>> asNodeList() {
        List<Config> nodes = new ArrayList<>();
        for (Config node = get("0"); !node.subtree().isEmpty(); node = get(String.valueOf(nodes.size()))) {
            nodes.add(node);
        }
        return nodes.isEmpty() ? Optional.empty() : Optional.of(nodes);
    }

    private Map<String, String> subtree() {
        Map<String, String> subtree = new TreeMap<>();
        String prefix = key.isEmpty() ? "" : key + ".";
        values.forEach((full, value) -> {
            if (full.equals(key)) {
                subtree.put("", value);
            } else if (full.startsWith(prefix)) {
                subtree.put(full.substring(prefix.length()), value);
            }
        });
        return subtree;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == Path.class) {
            return Path.of(value);
        }
        if (type == Class.class) {
            try {
                return Class.forName(value, true, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("Class not found: " + value, e);
            }
        }
        return value;
    }
}
