/*
 * Checks that a persistence unit config reads every key from one list item of a configuration
 * tree, that a builder seeded from a built unit builds an equal unit, and that a unit made with
 * nothing set falls back to its defaults.
 */
package io.helidon.data.jakarta.persistence;

import io.helidon.config.Config;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class JpaPersistenceUnitConfigTest {

    @Test
    void readsEveryKeyDefaultsAndCopies() {
        Properties properties = new Properties();
        properties.setProperty("persistence-units.0.name", "pets");
        properties.setProperty("persistence-units.0.provider-class-name", "some.Provider");
        properties.setProperty("persistence-units.0.init-script", "init.sql");
        properties.setProperty("persistence-units.0.drop-script", "drop.sql");
        // Only the first segment after properties is the map level, so the key keeps its own dots
        // as hibernate.show_sql.
        properties.setProperty("persistence-units.0.properties.hibernate.show_sql", "true");
        // A class name in configuration, so managedClasses holds the loaded class String.class
        // rather than the text.
        properties.setProperty("persistence-units.0.managed-classes.0", "java.lang.String");
        properties.setProperty("persistence-units.0.data-source", "db");
        // Config.create turns the dotted keys into a tree, and asNodeList yields the children 0,
        // 1, ... of persistence-units, so item 0 is the node that holds name, data-source and the
        // other keys.
        Config node = Config.create(properties).get("persistence-units").asNodeList().orElseThrow().get(0);

        JpaPersistenceUnitConfig unit = JpaPersistenceUnitConfig.create(node);
        assertEquals("pets", unit.name());
        assertEquals(Optional.of("some.Provider"), unit.providerClassName());
        assertEquals(Optional.of(Path.of("init.sql")), unit.initScript());
        assertEquals(Optional.of(Path.of("drop.sql")), unit.dropScript());
        assertEquals(Map.of("hibernate.show_sql", "true"), unit.properties());
        assertEquals(Set.of(String.class), unit.managedClasses());
        assertEquals("db", unit.dataSource());
        // Seeding a builder from a unit and building it again must give an equal unit.
        assertEquals(unit, JpaPersistenceUnitConfig.builder(unit).build());

        JpaPersistenceUnitConfig defaults = JpaPersistenceUnitConfig.create();
        // With neither name nor data-source set, both default to @default.
        assertEquals("@default", defaults.name());
        assertEquals("@default", defaults.dataSource());
        assertEquals(Optional.empty(), defaults.initScript());
        assertEquals(Map.of(), defaults.properties());
        assertEquals(defaults, JpaPersistenceUnitConfig.builder().build());
    }

}
