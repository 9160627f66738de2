/*
 * Exposes class_350's method_25314 as invokeReplaceEntries, so code outside the class can hand it
 * a collection of entries. Mixin generates the body.
 */
package com.example.client.mixin;

import java.util.Collection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_350.class)
public interface AbstractSelectionListAccessor {
    @Invoker("method_25314")
    void invokeReplaceEntries(Collection<?> entries);
}
