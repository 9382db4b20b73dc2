/*
 * Checks that the persistence unit factory offers one EntityManagerFactory qualified by the unit's
 * name, working on the DataSource the unit asks for, and closed when the factory is destroyed;
 * also that asking for services fails when that DataSource is absent or the provider class is
 * unknown.
 */
package io.helidon.data.jakarta.persistence;

import io.helidon.service.registry.Qualifier;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.PersistenceUnitTransactionType;

import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PersistenceUnitFactoryTest {

    @Test
    void createsNamedFactoryOnItsDataSourceAndClosesIt() {
        PersistenceUnitFactory unitFactory = TestUnits.unitFactory("units", "test", TestUnits.txSupport());
        var service = unitFactory.services().get(0);
        assertEquals(Set.of(Qualifier.createNamed("units")), service.qualifiers());
        EntityManagerFactory factory = service.get();
        assertEquals(PersistenceUnitTransactionType.RESOURCE_LOCAL, factory.getTransactionType());

        EntityManager manager = factory.createEntityManager();
        manager.getTransaction().begin();
        Item item = new Item("a");
        manager.persist(item);
        manager.getTransaction().commit();
        // Clearing the persistence context makes find read the row back from the database instead
        // of returning the managed item.
        manager.clear();
        assertEquals("a", manager.find(Item.class, item.id).name);
        manager.close();

        // Calls preDestroy as the registry would; the factory it made must be closed afterwards.
        PersistenceUnitFactory__ServiceDescriptor.INSTANCE.preDestroy(unitFactory);
        assertFalse(factory.isOpen());
    }

    @Test
    void failsWhenItsDataSourceOrProviderIsMissing() {
        // The only DataSource is qualified other while the unit asks for test, so services fails
        // with a message naming test.
        PersistenceUnitFactory unitFactory = TestUnits.unitFactory("missing", "other", TestUnits.txSupport());
        IllegalStateException e = assertThrows(IllegalStateException.class, unitFactory::services);
        assertTrue(e.getMessage().contains("No DataSource named test"), e.getMessage());

        // An unknown provider class; the error message must name it.
        unitFactory = TestUnits.unitFactory("provider", "test", TestUnits.txSupport(), "provider-class-name", "no.Provider");
        e = assertThrows(IllegalStateException.class, unitFactory::services);
        assertTrue(e.getMessage().contains("no.Provider"), e.getMessage());
    }

}
