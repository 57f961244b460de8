// Stand-in for AE2's grid storage API.
package appeng.api.networking.storage

import appeng.api.storage.MEStorage

interface IStorageService {
  fun getInventory(): MEStorage
}

fun interface IStorageMounts {
  fun mount(inventory: MEStorage, priority: Int)
}

interface IStorageProvider {
  fun mountInventories(storageMounts: IStorageMounts)
}
