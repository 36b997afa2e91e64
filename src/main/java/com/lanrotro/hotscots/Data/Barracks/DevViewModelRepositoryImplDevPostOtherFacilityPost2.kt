package com.lanrotro.hotscots.Data.Barracks
