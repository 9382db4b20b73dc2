/*
 * Entity that the persistence tests store and read back by name.
 */
package io.helidon.data.jakarta.persistence;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
class Item {

    /**
     * Stays null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    Long id;

    String name;

    Item() {
    }

    Item(String name) {
        this.name = name;
    }

}
