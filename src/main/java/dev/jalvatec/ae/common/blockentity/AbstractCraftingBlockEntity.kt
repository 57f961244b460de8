/*
 * This is a powered AE2 network machine that runs one matching machine recipe at a time, spending
 * a fixed amount of energy on each tick of progress. serverTick finds the first recipe matching
 * the current inputs and advances progress. When progress completes, it hands the output to output
 * and then takes one item from each input slot the recipe uses. The internal buffer holds exactly
 * one full craft's energy, and progress is saved, so a half-done craft resumes after reload.
 */
package dev.jalvatec.ae.common.blockentity

import appeng.api.config.*
import appeng.api.inventories.InternalInventory
import appeng.api.upgrades.*
import appeng.blockentity.ServerTickingBlockEntity
import appeng.blockentity.grid.AENetworkedPoweredBlockEntity
import appeng.util.inv.AppEngInternalInventory
import appeng.util.inv.filter.IAEItemFilter
import dev.jalvatec.ae.common.logic.machine.*
import dev.jalvatec.ae.common.recipe.MachineRecipe
import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.Nameable
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.RecipeType
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

/** Input slots, then output slots; a finished output goes to the network inserter, the rest waits for room in a slot. */
abstract class AbstractCraftingBlockEntity(
    type: BlockEntityType<*>,
    pos: BlockPos,
    state: BlockState,
    block: Block,
    private val inputSlots: Int,
    outputSlots: Int,
    private val recipeType: RecipeType<MachineRecipe>,
    upgradeSlots: Int,
    idlePowerUsage: Double,
    val maxProgress: Int,
    private val networkInserter: INetworkInserter?,
) : AENetworkedPoweredBlockEntity(type, pos, state), ServerTickingBlockEntity, IUpgradeableObject, IEnergyConsumer, IEnergyProvider, Nameable {
    /**
     * Indexes below inputSlots are inputs and the rest are outputs; 2 inputs and 1 output give
     * slots 0, 1 and 2, with slot 2 as the output.
     */
    private val inventory = AppEngInternalInventory(this, inputSlots + outputSlots)
    private val upgrades = UpgradeInventories.forMachine(block, upgradeSlots, ::saveChanges)

    var progress = 0
        private set

    init {
        // Outside inserts reach only the input slots, and extracts take only from the output
        // slots; the machine itself writes through setItemDirect.
        inventory.setFilter(object : IAEItemFilter {
            override fun allowInsert(inventory: InternalInventory, slot: Int, stack: ItemStack) = slot < inputSlots
            override fun allowExtract(inventory: InternalInventory, slot: Int, amount: Int) = slot >= inputSlots
        })
        getMainNode().setIdlePowerUsage(idlePowerUsage)
        // The buffer fits one whole craft: with maxProgress 100 that is 10 * 100 = 1000 AE.
        setInternalMaxPower(ENERGY_PER_TICK.toDouble() * maxProgress)
    }

    override fun getInternalInventory(): InternalInventory = inventory
    override fun getUpgrades() = upgrades
    override fun getEnergy() = getInternalCurrentPower().toInt()
    override fun getMaxEnergy() = getInternalMaxPower().toInt()

    override fun consumeEnergy(amount: Int): Boolean {
        // Simulates first, so a short buffer loses nothing; the full amount is extracted only when
        // all of it is there.
        if (extractAEPower(amount.toDouble(), Actionable.SIMULATE, PowerMultiplier.ONE) < amount) return false
        extractAEPower(amount.toDouble(), Actionable.MODULATE, PowerMultiplier.ONE)
        return true
    }

    override fun serverTick() {
        val inputs = (0 until inputSlots).map(inventory::getStackInSlot)
        // The first matching recipe in the manager's list wins, so overlapping recipes resolve by
        // that order.
        val recipe = level!!.getRecipeManager().getAllRecipesFor(recipeType).map { it.value() }.firstOrNull { it.matches(inputs) }
        if (recipe == null) {
            // Inputs that match no recipe discard any accumulated progress.
            progress = 0
            return
        }
        if (progress < maxProgress) {
            // Without enough energy the tick ends with no progress and no save.
            if (!consumeEnergy(ENERGY_PER_TICK)) return
            progress++
        }
        // Checked in the same tick as the last increment, so a machine with maxProgress 1 finishes
        // on its first powered tick.
        if (progress >= maxProgress) {
            // A blocked output holds progress at the maximum and retries every tick without
            // spending more energy.
            if (!output(recipe.output.copy())) return
            // Each slot the recipe names loses one item; a copy with count zero is the empty
            // stack, so a used-up slot empties.
            recipe.slotsToUse(inputs).forEach { inventory.setItemDirect(it, inputs[it].copyWithCount(inputs[it].getCount() - 1)) }
            progress = 0
        }
        saveChanges()
    }

    private fun output(stack: ItemStack): Boolean {
        // With no inserter the whole stack is the leftover; otherwise the simulated leftover
        // decides whether an output slot is needed.
        val rest = networkInserter?.insertIntoNetwork(stack, Actionable.SIMULATE) ?: stack
        val slot = (inputSlots until inventory.size()).firstOrNull { slot ->
            val here = inventory.getStackInSlot(slot)
            // A slot takes the leftover if it is empty, or if it holds the same item with room; 60
            // + 4 fits a stack of 64, but 61 + 4 does not.
            here.isEmpty() || ItemStack.isSameItemSameComponents(here, rest) && here.getCount() + rest.getCount() <= here.getMaxStackSize()
        }
        // Returns before touching the network, so nothing is inserted when the leftover cannot be
        // stored.
        if (!rest.isEmpty() && slot == null) return false
        networkInserter?.insertIntoNetwork(stack, Actionable.MODULATE)
        // An empty slot has count 0, so it simply receives the leftover; a partly filled slot gets
        // the leftover's count added to its own.
        if (slot != null && !rest.isEmpty()) inventory.setItemDirect(slot, rest.copyWithCount(inventory.getStackInSlot(slot).getCount() + rest.getCount()))
        return true
    }

    override fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.saveAdditional(tag, registries)
        tag.putInt("progress", progress)
    }

    override fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.loadAdditional(tag, registries)
        progress = tag.getInt("progress")
    }

    companion object {
        const val ENERGY_PER_TICK = 10
    }
}
