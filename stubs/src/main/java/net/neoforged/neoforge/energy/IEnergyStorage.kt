// Stand-in for NeoForge's energy capability.
package net.neoforged.neoforge.energy

interface IEnergyStorage {
  fun receiveEnergy(toReceive: Int, simulate: Boolean): Int
}
