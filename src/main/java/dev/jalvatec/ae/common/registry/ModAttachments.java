/*
 * Declares data attachment types and registers them through the shared Registrate instance. There
 * is one type, holding a pending fusion craft, which defaults to NONE and is written out only when
 * it differs from NONE.
 */
package dev.jalvatec.ae.common.registry;

import dev.jalvatec.ae.common.compat.draconicevolution.PendingFusionCraft;

import kotlin.jvm.functions.Function0;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.NotNull;

public final class ModAttachments {
    @NotNull
    public static final ModAttachments INSTANCE = new ModAttachments();

    /**
     * Must stay below INSTANCE, because this initializer calls INSTANCE.createAttachment, which
     * would hit a null INSTANCE if declared first. The save predicate compares by reference with
     * the NONE object, so a distinct but equal value is still saved.
     */
    @NotNull
    private static final AttachmentType<PendingFusionCraft> PENDING_FUSION_CRAFT = INSTANCE.createAttachment(
            "pending_fusion_craft",
            () -> AttachmentType.<PendingFusionCraft>builder(() -> PendingFusionCraft.Companion.getNONE())
                    .serialize(
                            PendingFusionCraft.Companion.getCODEC().codec(),
                            pending -> pending != PendingFusionCraft.Companion.getNONE())
                    .build()
    );

    /**
     * Builds the type once and registers a supplier returning that same object, so the field and
     * the registry hold one instance.
     */
    private final <T> AttachmentType<T> createAttachment(String id, Function0<AttachmentType<T>> factory) {
        AttachmentType<T> attachmentType = factory.invoke();
        //noinspection deprecation
        ModRegistry.INSTANCE.getREGISTRATE().generic(id, NeoForgeRegistries.Keys.ATTACHMENT_TYPES, () -> attachmentType).register();
        return attachmentType;
    }

    /**
     * Has no body; calling it only forces class initialization, which performs the registration
     * above.
     */
    public final void init() {
    }

    @NotNull
    public final AttachmentType<PendingFusionCraft> getPENDING_FUSION_CRAFT() {
        return PENDING_FUSION_CRAFT;
    }

    private ModAttachments() {
    }
}
