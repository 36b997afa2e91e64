-- The feature flags that FeatureFlagManager reads.
INSERT INTO feature_flags (id, created_at, is_enabled, feature_name, number_users_seen) VALUES (1, '2024-01-01T00:00:00Z', TRUE, 'tableMigrationV2', 0);
INSERT INTO feature_flags (id, created_at, is_enabled, feature_name, number_users_seen) VALUES (2, '2024-01-01T00:00:00Z', FALSE, 'giveAwayPrompt', 0);
