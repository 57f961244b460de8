/*
 * Progress-bar menus for the three machines. On the server, each broadcast copies the host's
 * progress and maximum into @GuiSync fields before the base class syncs them, and the client reads
 * the synced pair through IProgressProvider. The subclasses differ only in host type and menu id.
 */
package dev.jalvatec.ae.common.menu

import appeng.menu.guisync.GuiSync
import appeng.menu.implementations.*
import appeng.menu.interfaces.IProgressProvider
import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.common.blockentity.*
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.MenuType

abstract class AbstractMachineMenu<T : AbstractCraftingBlockEntity>(type: MenuType<*>, id: Int, playerInventory: Inventory, host: T) :
    UpgradeableMenu<T>(type, id, playerInventory, host), IProgressProvider {
    @GuiSync(0)
    private var currentProgress = 0
    @GuiSync(1)
    private var maxProgress = 0

    override fun broadcastChanges() {
        // On the client these fields hold what the server sent, so they are only filled on the
        // server.
        if (isServerSide()) {
            currentProgress = getHost().progress
            maxProgress = getHost().maxProgress
        }
        // The copy happens first so this call sends the current values rather than last tick's.
        super.broadcastChanges()
    }

    override fun getCurrentProgress() = currentProgress
    override fun getMaxProgress() = maxProgress
}

class AdvancedInscriberMenu(id: Int, playerInventory: Inventory, host: AdvancedInscriberBlockEntity) :
    AbstractMachineMenu<AdvancedInscriberBlockEntity>(TYPE, id, playerInventory, host) {
    companion object {
        val TYPE = MenuTypeBuilder.create(::AdvancedInscriberMenu, AdvancedInscriberBlockEntity::class.java).build(JalvatecAE.rl("advanced_inscriber"))
    }
}

class ChargerMenu(id: Int, playerInventory: Inventory, host: ChargerBlockEntity) :
    AbstractMachineMenu<ChargerBlockEntity>(TYPE, id, playerInventory, host) {
    companion object {
        val TYPE = MenuTypeBuilder.create(::ChargerMenu, ChargerBlockEntity::class.java).build(JalvatecAE.rl("charger"))
    }
}

class FluixAggregatorMenu(id: Int, playerInventory: Inventory, host: FluixAggregatorBlockEntity) :
    AbstractMachineMenu<FluixAggregatorBlockEntity>(TYPE, id, playerInventory, host) {
    companion object {
        val TYPE = MenuTypeBuilder.create(::FluixAggregatorMenu, FluixAggregatorBlockEntity::class.java).build(JalvatecAE.rl("fluix_aggregator"))
    }
}
