/*
 * Prints, as a standalone program, where methods whose names contain "mousereleased"
 * (case-insensitive) are declared along class_350's class chain. For each class, from class_350 up
 * to Object, it lists matching declared methods, including private ones, then names each interface
 * the class directly implements and lists that interface's matching methods. Superinterfaces of
 * those interfaces are not visited.
 */
package com.example.client;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_350;

@Environment(EnvType.CLIENT)
public class ProbeMethods {
    public static void main(String[] args) {
        System.out.println("================ SELECTION LIST HIERARCHY ================");
        Class<?> current = class_350.class;
        while (current != null) {
            System.out.println("Class: " + current.getName());
            for (Method m : current.getDeclaredMethods()) {
                if (m.getName().toLowerCase().contains("mousereleased")) {
                    System.out.printf("  Declared in class %s: %s\n", current.getSimpleName(), m);
                }
            }
            for (Class<?> iface : current.getInterfaces()) {
                System.out.println("  Implements interface: " + iface.getName());
                for (Method m : iface.getDeclaredMethods()) {
                    if (m.getName().toLowerCase().contains("mousereleased")) {
                        System.out.printf("    Declared in interface %s: %s\n", iface.getSimpleName(), m);
                    }
                }
            }
            // getSuperclass returns null after Object, which ends the loop.
            current = current.getSuperclass();
        }
        System.out.println("=========================================================");
    }
}
